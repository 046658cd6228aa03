/*
 * Plain data holder for one saved copy: its text, a date string and an id string, all set by the
 * constructor and changeable through setters; no value is checked or converted.
 */
package com.solmetec.ousmansow.solmetec;

public class Copy {
    private String _date;
    private String _id;
    private String _text;
        public Copy(String text,String date,String id){
            this._date=date;
            this._id=id;
            this._text=text;
        }

    public String getId() {
        return _id;
    }

    public void setId(String _id) {
        this._id = _id;
    }

    public String get_date() {
        return _date;
    }

    public void set_date(String _date) {
        this._date = _date;
    }

    public String get_text() {
        return _text;
    }

    public void set_text(String _text) {
        this._text = _text;
    }


}
