/*
 * Holds a user profile built either from a JSON object or from a Parcel. Every string starts
 * empty, so a field the JSON leaves out stays empty rather than null. The JSON path goes through
 * populate, which reads each key separately and keeps the current value when a key is absent or
 * unreadable. The Parcel path reads fields in exactly the order writeToParcel writes them, so
 * those two methods must change together. CREATOR is the static field Android looks up to rebuild
 * instances from a Parcel.
 */
package com.raltevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.AuthorCreator;

public class Author implements Parcelable {
    public String id;
    private String username;
    private String created;
    private String modified;
    private String lastActivity;
    public String url;
    public String avatar;
    public String displayName;
    public String permalink;
    public String about;
    public String cover;
    public String webLink;
    public String socialLink;
    public String otherLink;
    public String deviantartLink;

    public Author() { initDefaults(); }

    /**
     * Defaults are set first, so populate only overwrites the keys the JSON actually carries.
     */
    public Author(JSONObject user) {
        initDefaults();
        populate(user);
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Reordering or adding a field
     * on one side only would shift every later value into the wrong field.
     */
    public Author(Parcel in) {
        initDefaults();

        id = in.readString();
        username = in.readString();
        created = in.readString();
        modified = in.readString();
        lastActivity = in.readString();
        url = in.readString();
        avatar = in.readString();
        displayName = in.readString();
        permalink = in.readString();
        about = in.readString();
        cover = in.readString();
        webLink = in.readString();
        socialLink = in.readString();
        otherLink = in.readString();
        deviantartLink = in.readString();
    }

    private void initDefaults() {
        id = "";
        username = "";
        created = "";
        modified = "";
        lastActivity = "";
        url = "";
        avatar = "";
        displayName = "";
        permalink = "";
        about = "";
        cover = "";
        webLink = "";
        socialLink = "";
        otherLink = "";
        deviantartLink = "";
    }

    /**
     * Each key sits in its own try, so a missing or mistyped key leaves only that field at its
     * prior value and the rest still load. A null argument returns with nothing changed. Calling
     * this again on a filled object overwrites only the keys present in the new JSON.
     */
    public final void populate(JSONObject user) {
        if (user == null) {
            return;
        }

        // scalar
        try {
            id = user.getString("id");
        } catch (Exception ignore) { }

        try {
            username = user.getString("username");
        } catch (Exception ignore) { }

        try {
            created = user.getString("created");
        } catch (Exception ignore) { }

        try {
            modified = user.getString("modified");
        } catch (Exception ignore) { }

        try {
            lastActivity = user.getString("last_activity");
        } catch (Exception ignore) { }

        try {
            url = user.getString("url");
        } catch (Exception ignore) { }

        try {
            avatar = user.getString("avatar");
        } catch (Exception ignore) { }

        try {
            displayName = user.getString("display_name");
        } catch (Exception ignore) { }

        try {
            permalink = user.getString("permalink");
        } catch (Exception ignore) { }

        try {
            about = user.getString("about");
        } catch (Exception ignore) { }

        try {
            cover = user.getString("cover");
        } catch (Exception ignore) { }

        // The link fields come from a nested links object. The outer try skips all four when links
        // is absent. Each inner failure prints a stack trace and leaves that one link unchanged.
        // The facebook key fills socialLink and the twitter key fills otherLink.
        try {
            JSONObject links = user.getJSONObject("links");

            try {
                webLink = links.getString("web");
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }

            try {
                socialLink = links.getString("facebook");
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }

            try {
                otherLink = links.getString("twitter");
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }

            try {
                deviantartLink = links.getString("deviantart");
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        } catch (Exception ignore) { }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Returns displayName, so an author with no display name prints as an empty string.
        return displayName;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(username);
        dest.writeString(created);
        dest.writeString(modified);
        dest.writeString(lastActivity);
        dest.writeString(url);
        dest.writeString(avatar);
        dest.writeString(displayName);
        dest.writeString(permalink);
        dest.writeString(about);
        dest.writeString(cover);
        dest.writeString(webLink);
        dest.writeString(socialLink);
        dest.writeString(otherLink);
        dest.writeString(deviantartLink);
    }

    public static final Parcelable.Creator<Author> CREATOR = new AuthorCreator();
}
