package com.solmetec.ousmansow.solmetec;

/**
 * A note's tag: its row id in the tags table and its text.
 */
public class Tag {
    private String _id;
    private String _text;

    public Tag(String id, String text) {
        this._id = id;
        this._text = text;
    }

    public String getId() {
        return _id;
    }

    public String getText() {
        return _text;
    }
}
