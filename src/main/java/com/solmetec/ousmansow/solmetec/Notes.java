/*
 * Holds one note's text, date, id, optional colour and font settings, and an optional Tag, all
 * read back by the list adapter when it draws each row.
 */
package com.solmetec.ousmansow.solmetec;

public class Notes {

private String _title;
private String _date;
private String _text;
private String _id;
private String _textColor;
private String _textBackground;
private String _font;
/**
 * A null tag means the row shows no tag chip.
 */
private Tag _tag= null;


public Notes(){}

/**
 * The title is not set here and stays null until set_title is called.
 */
public Notes(String date, String text,String _id, String tc, String bg, String f, Tag tag){

_tag = tag;
_date = date;
_font = f;
_textBackground = bg;
_textColor = tc;
_text = text;
this._id = _id;

}

/**
 * This writes the same _id field that get_ids and the constructor use.
 */
public void set_ids(String _ids) {this._id = _ids;}

public void set_title(String _title) {this._title = _title;}

public void set_date(String _date) {this._date = _date;}

public void set_text(String _text) {this._text = _text;}

public String get_date(){return _date; }

public String get_text(){return _text; }

public String get_title(){return _title;}

public String get_ids(){return _id;}

/**
 * Either null or a colour string that the adapter passes to Color.parseColor.
 */
public String get_textColor() {
    return _textColor;
}

public void set_textColor(String _textColor) {
    this._textColor = _textColor;
}

/**
 * A palette key such as "ruby" or "lightgrey", not a colour value.
 */
public String get_textBackground() {
    return _textBackground;
}

public void set_textBackground(String _textBackground) {
    this._textBackground = _textBackground;
}

public String get_font() {
    return _font;
}

public void set_font(String _font) {
    this._font = _font;
}

    public Tag get_tag() {
        return _tag;
    }

    public void set_tag(Tag _tag) {
        this._tag = _tag;
    }
}
