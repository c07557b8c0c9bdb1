/*
 * Receives child events for one conversation's messages query and queues each added message as a
 * MessageSnapshotTask on the service's executor. Changed, moved, removed and cancelled events are
 * ignored.
 */
package com.calteria.chat;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

public class ConversationChildListener implements ChildEventListener{
    public final ChatNotificationService service;
    public final String convId,taskId;

    public ConversationChildListener(ChatNotificationService s, String convId,String taskId){
        this.service=s;
        this.convId=convId;
        this.taskId=taskId;
    }
    @Override
    public void onCancelled(DatabaseError firebaseError) {

    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {

    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {

        // Firebase also reports existing children as added when the listener attaches. All of them
        // pass through the single worker in arrival order, and already stored ones are skipped by
        // the mid check.
        MessageSnapshotTask messageSnapshotTask = new MessageSnapshotTask(this,dataSnapshot);
        ChatNotificationService.getExecutor(service).execute(messageSnapshotTask);

    }

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {

    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {

    }
}
