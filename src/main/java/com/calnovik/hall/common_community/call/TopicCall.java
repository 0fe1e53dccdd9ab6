/*
 * Five click callbacks, each passed an id string; OncliAt and OncliTopic also receive a name.
 */
package com.calnovik.hall.common_community.call;

public interface  TopicCall{
    void OncliAt(String name,String id);
    void OncliTopic(String name,String id);
    void OncliLink(String id);
    void OncliPhone(String id);
    void OncliZc(String id);
}
