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
    public void a(DatabaseError firebaseError) {

    }

    @Override
    public void b(DataSnapshot dataSnapshot, String previousChildKey) {

    }

    @Override
    public void c(DataSnapshot dataSnapshot, String previousChildKey) {

        MessageSnapshotTask messageSnapshotTask = new MessageSnapshotTask(this,dataSnapshot);
        ChatNotificationService.getExecutor(service).execute(messageSnapshotTask);

    }

    @Override
    public void d(DataSnapshot dataSnapshot, String previousChildKey) {

    }

    @Override
    public void e(DataSnapshot dataSnapshot) {

    }
}
