/*
 * Parses downloaded signal files for a playback room and prepares the SAEngine with the full
 * signal file plus chat segments. As a queue task, run() takes the room data from the previous
 * task, parses in the background through DispatchAsync and sets that same room data as its result
 * on the main thread; getPrepareSignalTaskObserver offers an Observable route that always takes
 * the single-file path. With split chat files, offsets read from chatFileInfo are paired with each
 * chat file; without them, prepareOldSignal extracts message_send entries from the full signal
 * into one chat file. When parsing or writing fails, the engine is prepared with the full signal
 * file and no segments.
 */
package com.baijia.player.playback.dataloader;

import android.text.TextUtils;

import com.baijia.player.playback.bean.MessageSendBean;
import com.baijia.player.playback.bean.PBRoomData;
import com.baijia.player.sae.SAEngine;
import com.baijia.player.sae.file.MsgFileSegment;
import com.baijiahulian.livecore.utils.LPSDKTaskQueue;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import okio.BufferedSink;
import okio.Okio;

import rx.Observable;
import rx.Subscriber;

/**
 *  解析signal文件并准备开始拼装文件的task
 */

public class PrepareSignalTask extends LPSDKTaskQueue.TaskItem<PBRoomData> {

    /**
     * Set by run from the previous task or by getPrepareSignalTaskObserver, and the single-file
     * path replaces signal.chat on it.
     */
    private PBRoomData mRoomData;
    private SAEngine mSAEngine;
    /**
     * Together with classId this names the rebuilt chat file signalDir/<classId>chat0, so classId
     * 42 gives the file 42chat0.
     */
    private String signalDir;
    private long classId;

    public PrepareSignalTask(SAEngine saEngine, String signalDir, long classId) {
        super(null);
        mSAEngine = saEngine;
        this.signalDir = signalDir;
        this.classId = classId;
    }

    /**
     * Stores roomData, then on subscribe runs prepareOldSignal on the subscribing thread whether
     * or not split chat files exist, and emits the same object without onCompleted.
     */
    public Observable<PBRoomData> getPrepareSignalTaskObserver(PBRoomData roomData) {
        mRoomData = roomData;

        return Observable.create(new Observable.OnSubscribe<PBRoomData>() {
            @Override
            public void call(Subscriber<? super PBRoomData> subscriber) {
                prepareOldSignal();
                subscriber.onNext(mRoomData);
            }
        });
    }

    @Override
    public void run() {
        // The previous task's result must be a PBRoomData, or this cast throws.
        mRoomData = (PBRoomData) getPreviousTaskItem().getResult();
        DispatchAsync.dispatchAsync(new DispatchAsync.DispatchRunnable() {
            @Override
            public void runInBackground() {
                // With no split chat files the room only has the full signal, so chat messages are
                // extracted from it instead.
                if (mRoomData.signal.chat == null || mRoomData.signal.chat.length == 0) {
                    prepareOldSignal();
                    return;
                }

                Gson gson = new Gson();
                JsonReader reader = null;
                try {
                    reader = new JsonReader(new FileReader(mRoomData.signal.chatFileInfo.localFile));
                    ChatFileItem[] chatFileItems = gson.fromJson(reader, ChatFileItem[].class);
                    // The offsets file must list one entry per chat file; with 3 chat files but 2
                    // entries this throws, and the catch prepares the engine with no segments.
                    if(chatFileItems == null || chatFileItems.length != mRoomData.signal.chat.length) {
                        throw new IllegalArgumentException();
                    }

                    MsgFileSegment[] files = new MsgFileSegment[chatFileItems.length];
                    int offsetStart, offsetEnd;
                    for(int i = 0; i < chatFileItems.length; ++i) {
                        offsetStart = chatFileItems[i].startOffset;
                        offsetEnd = chatFileItems[i].endOffset;
                        // Segment i pairs the i-th offsets entry with the i-th chat file, so both
                        // arrays must keep the same order.
                        files[i] = new MsgFileSegment(offsetStart, offsetEnd, mRoomData.signal.chat[i].localFile);
                    }
                    mSAEngine.prepare(mRoomData.signal.all.localFile, files);
                } catch (Exception e) {
                    e.printStackTrace();
                    mSAEngine.prepare(mRoomData.signal.all.localFile, null);
                } finally {
                    closeQuietly(reader);
                }
            }

            @Override
            public void runInMain() {
                // The result is set only after runInBackground, and on the main thread.
                setResult(mRoomData);
            }
        });
    }

    /**
     * Reads the full signal JSON array token by token with JsonReader instead of binding it whole,
     * keeping only objects whose message_type is message_send; keys may come in any order and
     * unknown keys are skipped.
     */
    private void prepareOldSignal() {
        Gson gson = new Gson();

        List<MessageSendBean> msgs = new LinkedList<>();

        JsonReader reader = null;
        try {
            reader = new JsonReader(new FileReader(mRoomData.signal.all.localFile));
            reader.beginArray();
            while (reader.hasNext()) {
                String xClassId = "";
                String content = "";
                MessageSendBean.User from = null;
                // Missing timestamps stay -1 and missing strings stay empty in the saved message.
                long offsetTimestamp = -1L;
                long timestamp = -1L;
                String channel = "";
                String message_type = "";
                boolean isMessageSend = false;

                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if ("class_id".equals(name)) {
                        xClassId = reader.nextString();
                    } else if ("content".equals(name)) {
                        content = reader.nextString();
                    } else if ("from".equals(name)) {
                        from = getUser(reader);
                    } else if ("offset_timestamp".equals(name)) {
                        offsetTimestamp = reader.nextLong();
                    } else if ("timestamp".equals(name)) {
                        timestamp = reader.nextLong();
                    } else if ("channel".equals(name)) {
                        // A JSON null channel is skipped, leaving the empty default; nextString
                        // would throw on it.
                        if (reader.peek() != JsonToken.NULL) {
                            channel = reader.nextString();
                        } else {
                            reader.skipValue();
                        }
                    } else if ("message_type".equals(name)) {
                        message_type = reader.nextString();
                        if ("message_send".equals(message_type)) {
                            isMessageSend = true;
                            message_type = "message_send";
                        }
                    } else {
                        reader.skipValue();
                    }
                }
                // Checked only after the whole object is read, because message_type may come after
                // the other keys.
                if (isMessageSend) {
                    MessageSendBean mSendBean = new MessageSendBean();
                    mSendBean.classId = xClassId;
                    mSendBean.content = content;
                    mSendBean.from = from;
                    mSendBean.messageType = message_type;
                    mSendBean.offsetTimestamp = offsetTimestamp;
                    mSendBean.timestamp = timestamp;
                    mSendBean.channel = channel;
                    msgs.add(mSendBean);
                }
                reader.endObject();
            }
            reader.endArray();
        } catch (Exception e) {
            e.printStackTrace();
            mSAEngine.prepare(mRoomData.signal.all.localFile, null);
            return;
        } finally {
            closeQuietly(reader);
        }

        // A signal without any message_send entry prepares the engine with no segments and writes
        // no chat file.
        if (msgs.size() <= 0) {
            mSAEngine.prepare(mRoomData.signal.all.localFile, null);
            return;
        }

        mRoomData.signal.chat = new PBRoomData.FileUrl[1];
        File fAll = new File(signalDir, classId + "chat0");
        String sJson = gson.toJson(msgs);
        if (!TextUtils.isEmpty(sJson)) {
            BufferedSink sout = null;
            try {
                sout = Okio.buffer(Okio.sink(fAll));
                sout.writeUtf8(sJson);
                // Closed before the engine is prepared so all bytes are flushed to the file the
                // engine reads.
                sout.close();
                // The single segment runs from the first to the last kept message's
                // offset_timestamp in file order, cast to int; messages at 1200, 5000 and 98000
                // give 1200 to 98000.
                MsgFileSegment[] fs = {
                        new MsgFileSegment((int) msgs.get(0).offsetTimestamp, (int) msgs.get(msgs.size() - 1).offsetTimestamp, fAll)
                };
                mSAEngine.prepare(mRoomData.signal.all.localFile, fs);
            } catch (Exception e) {
                e.printStackTrace();
                mSAEngine.prepare(mRoomData.signal.all.localFile, null);
            } finally {
                closeQuietly(sout);
            }
        }
    }

    /**
     * Close errors are printed and swallowed, so cleanup in finally never replaces the outcome
     * already reported.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the nested from object the same streaming way; absent numeric fields stay -1, absent
     * strings stay empty, and unknown keys are skipped.
     */
    private MessageSendBean.User getUser(JsonReader reader) throws IOException {
        String avatar = "";
        String id = "";
        String name = "";
        String number = "";
        int end_type = -1;
        int status = -1;
        int type = -1;
        reader.beginObject();
        while (reader.hasNext()) {
            String _name = reader.nextName();
            if ("avatar".equals(_name)) {
                avatar = reader.nextString();
            } else if ("end_type".equals(_name)) {
                end_type = reader.nextInt();
            } else if ("id".equals(_name)) {
                id = reader.nextString();
            } else if ("name".equals(_name)) {
                name = reader.nextString();
            } else if ("number".equals(_name)) {
                number = reader.nextString();
            } else if ("status".equals(_name)) {
                status = reader.nextInt();
            } else if ("type".equals(_name)) {
                type = reader.nextInt();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();

        MessageSendBean.User mUser = new MessageSendBean.User();
        mUser.avatar = avatar;
        mUser.endType = end_type;
        mUser.id = id;
        mUser.name = name;
        mUser.number = number;
        mUser.status = status;
        mUser.type = type;
        return mUser;
    }
}
