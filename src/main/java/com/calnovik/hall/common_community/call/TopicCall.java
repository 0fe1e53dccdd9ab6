package com.calnovik.hall.common_community.call;

/**
 * Each handler gets an id string; OncliAt and OncliTopic also get a display name.
 */
public interface  TopicCall{
    void OncliAt(String id,String name);
    void OncliTopic(String id,String name);
    void OncliLink(String id);
    void OncliPhone(String id);
    void OncliZc(String id);
}
