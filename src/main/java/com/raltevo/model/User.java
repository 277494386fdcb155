/*
 * Holds the signed-in account's profile fields and keeps emailHash, a CommonUtils.md5 digest of
 * the email, alongside the email. Values come from JSON through fromJson, or from a Parcel whose
 * read order must match writeToParcel; avatarBitmap is never parcelled. isIncomplete is what the
 * push service below checks to decide whether a usable user is present.
 */
package com.raltevo.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.CommonUtils;
import unnamed.UserCreator;

public class User implements Parcelable
{
    public static final Parcelable.Creator<User> CREATOR = new UserCreator();

    public String id, username, email, displayName;
    private String emailHash;
    public String avatar, cash, mode;
    public Bitmap avatarBitmap;

    /**
     * The explicit assignments are then overwritten by resetFields, which leaves cash as "0" and
     * mode as "new" rather than empty.
     */
    public User()
    {
        super();
        id = "";
        username = "";
        email = "";
        displayName = "";
        emailHash = "";
        avatar = "";
        cash = "";
        mode = "";
        avatarBitmap = null;

        resetFields();
    }

    private void resetFields()
    {
        id = "";
        username = "";
        // Going through setEmail keeps emailHash in step with the email.
        setEmail("");
        displayName = "";
        emailHash = "";
        avatar = "";
        cash = "0";
        mode = "new";
    }

    public User(final Parcel in)
    {
        super();
        resetFields();
        id = in.readString();
        username = in.readString();
        // email is assigned directly rather than through setEmail, because the matching hash is
        // read from the parcel two fields later.
        email = in.readString();
        displayName = in.readString();
        emailHash = in.readString();
        avatar = in.readString();
        cash = in.readString();
        mode = in.readString();
    }

    public User(final JSONObject json)
    {
        super();
        resetFields();
        fromJson(json);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1)
    {
        dest.writeString(id);
        dest.writeString(username);
        dest.writeString(email);
        dest.writeString(displayName);
        dest.writeString(emailHash);
        dest.writeString(avatar);
        dest.writeString(cash);
        dest.writeString(mode);
    }

    public final void setEmail(final String _email)
    {
        email = _email;
        emailHash = CommonUtils.md5(email);
    }

    public final void fromJson(JSONObject json)
    {
        if(json != null) {
            try {
                id = json.getString("id");
            } catch (Exception e) {
            }
            try {
                username = json.getString("username");
            } catch (Exception e) {
            }
            try {
                // setEmail recomputes emailHash from the new value; a missing email key leaves
                // both the email and its hash unchanged.
                setEmail(json.getString("email"));
            } catch (Exception e) {
            }
            try {
                displayName = json.getString("display_name");
            } catch (Exception e) {
            }
            try {
                avatar = json.getString("avatar");
            } catch (Exception e) {
            }
            try {
                cash = json.getString("cash");
            } catch (Exception e) {
            }
            try {
                mode = json.getString("mode");
            } catch (Exception e) {
            }
        }
    }

    /**
     * True when any of id, username or email is empty, for example on a freshly reset user or
     * after JSON that lacked one of those keys.
     */
    public final boolean isIncomplete()
    {
        if(id.isEmpty() || username.isEmpty() || email.isEmpty())
            return true;
        return false;
    }

    /**
     * Recomputes the hash lazily when it is null or empty but an email exists, and caches the
     * result in emailHash for later calls.
     */
    public final String getEmailHash()
    {
        if(emailHash == null || emailHash.isEmpty())
        {
            if(email != null && !email.isEmpty()) { emailHash = CommonUtils.md5(email); }
            else { emailHash = ""; }
        }
        return emailHash;
    }
}
