/*
 * Holds one contact for display: ids, phone number, calteriaContactNo, name, photo id, participant
 * status and the isCalteriaUser flag. It converts itself into a selected ContactListModel and
 * orders contacts by name, falling back to phone number.
 */
package com.calteria.pojo;

import java.io.Serializable;

public class ContactDisplayModel implements Serializable, Comparable<ContactDisplayModel> {
   int contactColumnId;
   String contactId;
   String contactNo;
   String calteriaContactNo;
   boolean isCalteriaUser;
   String name;
   String participantStatus;
   String photoId;

   public int getContactColumnId() {
      return this.contactColumnId;
   }

   public String getContactId() {
      return this.contactId;
   }

   public String getContactNo() {
      return this.contactNo;
   }

   public String getCalteriaContactNo() {
      return this.calteriaContactNo;
   }

   public String getName() {
      return this.name;
   }

   public String getParticipantStatus() {
      return this.participantStatus;
   }

   public String getPhotoId() {
      return this.photoId;
   }

   public boolean isCalteriaUser() {
      return this.isCalteriaUser;
   }

   public void setContactColumnId(int contactColumnId) {
      this.contactColumnId = contactColumnId;
   }

   public void setContactId(String contactId) {
      this.contactId = contactId;
   }

   public void setContactNo(String contactNo) {
      this.contactNo = contactNo;
   }

   public void setCalteriaContactNo(String calteriaContactNo) {
      this.calteriaContactNo = calteriaContactNo;
   }

   public void setCalteriaUser(boolean isCalteriaUser) {
      this.isCalteriaUser = isCalteriaUser;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setParticipantStatus(String participantStatus) {
      this.participantStatus = participantStatus;
   }

   public void setPhotoId(String photoId) {
      this.photoId = photoId;
   }

   /**
    * Copies id, calteriaContactNo, name, photo id, the isCalteriaUser flag and column id into a
    * new ContactListModel marked selected; contactNo and participantStatus are not copied.
    */
   public ContactListModel toContactListModel() {
      ContactListModel model = new ContactListModel();
      model.setContactId(this.contactId);
      model.setSelected(true);
      model.setCalteriaNo(this.calteriaContactNo);
      model.setName(this.name);
      model.setPhotoId(this.photoId);
      model.setCalteriaUser(this.isCalteriaUser);
      model.setContactCtableColumnId(this.contactColumnId);
      return model;
   }

   /**
    * Compares names case-insensitively when both are set, so "alice" comes before "Bob" because
    * "alice" sorts before "bob". If either name is null it compares contactNo the same way, so
    * both numbers must then be non-null.
    */
   @Override
   public int compareTo(ContactDisplayModel model) {
      return this.name != null && model.name != null ? this.name.toLowerCase().compareTo(model.name.toLowerCase()) : this.contactNo.toLowerCase().compareTo(model.contactNo.toLowerCase());
   }
}
