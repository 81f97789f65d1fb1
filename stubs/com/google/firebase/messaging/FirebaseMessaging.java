// Stand-in for com.google.firebase:firebase-messaging's FirebaseMessaging (no jar is served; the
// real one registers topics with Google's servers). It keeps the topics subscribed in this process;
// the Task is the real one from play-services-tasks.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }

    /** The topics subscribed so far: what the messaging server would hold (for tests). */
    public Set<String> getSubscribedTopics() {
        return topics;
    }
}
