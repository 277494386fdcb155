/*
 * Holds one comment with its chapter and author details, filled from a Parcel or through populate.
 * There is no JSON constructor, so callers create an empty instance and then call populate. The
 * Parcel constructor and writeToParcel share one field order and must change together.
 */
package com.raltevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.CommentCreator;

public class Comment implements Parcelable {
    private String id;
    private String parentId;
    private String chapterId;
    public String content;
    public String created;
    private String authorId;
    public String username;
    private String avatar;

    public Comment() {
        initDefaults();
    }

    /**
     * Reads the eight fields in the order writeToParcel writes them.
     */
    public Comment(Parcel in) {
        initDefaults();

        id = in.readString();
        parentId = in.readString();
        chapterId = in.readString();
        content = in.readString();
        created = in.readString();
        authorId = in.readString();
        username = in.readString();
        avatar = in.readString();
    }

    private void initDefaults() {
        id = "";
        content = "";
        chapterId = "";
        created = "";
        authorId = "";
        username = "";
        avatar = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null argument changes nothing. The comment's own fields are read first, each in its own
     * try. If there is no author object, the method returns early and authorId, username and
     * avatar keep their current values.
     */
    public final void populate(JSONObject comment) {
        if (comment == null) {
            return;
        }

        try {
            id = comment.getString("id");
        } catch (Exception ignore) { }

        try {
            parentId = comment.getString("parent_id");
        } catch (Exception ignore) { }

        try {
            content = comment.getString("content");
        } catch (Exception ignore) { }

        try {
            chapterId = comment.getString("chapter_id");
        } catch (Exception ignore) { }

        try {
            created = comment.getString("created");
        } catch (Exception ignore) { }

        // author
        JSONObject author;

        // A missing or non-object author stops parsing here. The fields already read above are
        // kept.
        try {
            author = comment.getJSONObject("author");
        } catch (Exception e) {
            return;
        }

        try {
            authorId = author.getString("id");
        } catch (Exception ignore) { }

        try {
            username = author.getString("username");
        } catch (Exception ignore) { }

        try {
            avatar = author.getString("avatar");
        } catch (Exception ignore) { }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(parentId);
        dest.writeString(chapterId);
        dest.writeString(content);
        dest.writeString(created);
        dest.writeString(authorId);
        dest.writeString(username);
        dest.writeString(avatar);
    }

    public static final Parcelable.Creator<Comment> CREATOR = new CommentCreator();
}
