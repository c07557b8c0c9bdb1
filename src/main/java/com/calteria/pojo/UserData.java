/*
 * Holds a user's profile, contact details, addresses, saved cards, referral cash and landing page
 * as public fields. toString renders the object as Gson JSON.
 */
package com.calteria.pojo;

import com.calteria.pojo.profile.LandingPage;
import com.google.gson.Gson;

import java.util.ArrayList;

public class UserData
{
   public Addresses[] addresses;
   public String date_joined;
   public String email;
   public String first_name;
   public String last_name;
   public String country_code;
   public String phone;
   public String user_id;
   public String location_id;
   public ArrayList<CardData> savedCards;
   public ReferralCodeValidatorModel referralCash;
   public LandingPage landingPage;
   public String phone_type;
   public String phone_make;
   public String device_token;

   @Override
   public String toString() {
      // Gson leaves out null fields by default, so unset values do not appear in the string.
      return new Gson().toJson(this);
   }

}
