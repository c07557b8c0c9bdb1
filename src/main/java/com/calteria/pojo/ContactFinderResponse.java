package com.calteria.pojo;

/**
 * The contact sync call's answer: code ("200" on success), error, and the numbers the server
 * matched to users.
 */
public class ContactFinderResponse extends BaseResponse {
    private ContactFinderData data;

    public ContactFinderData getData() {
        return data;
    }

    public static class ContactFinderData {
        private ContactData[] phone_numbers;

        public ContactData[] getPhone_numbers() {
            return phone_numbers;
        }
    }
}
