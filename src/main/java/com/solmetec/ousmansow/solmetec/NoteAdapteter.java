/*
 * Builds the card rows of a note list from an ArrayList of Notes. Each row shows the note text,
 * shortened when long, and an optional tag chip. A named background key picks colours from two
 * palettes: a lighter one for the card and a darker one for the tag text. An optional asset font
 * and text colour are applied on top.
 */
package com.solmetec.ousmansow.solmetec;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NoteAdapteter extends ArrayAdapter<Notes> {

    private ArrayList<Notes> myNotes;
    private Context context;

    /**
     * Darker shade for each palette key. It colours the tag text and also decides whether a
     * background key is known at all.
     */
    private Map<String,String> colors = new HashMap<String,String>();
    /**
     * Lighter shade for each palette key, used as the card background. It has the same keys as
     * colors, so any key found in colors is found here too.
     */
    private Map<String,String> textColors = new HashMap<String,String>();

    private ArrayList<String> ids;
    /**
     * The list is kept in myNotes rather than handed to ArrayAdapter, which is why getCount reads
     * myNotes directly.
     */
    public NoteAdapteter(Context context, int textView, ArrayList<Notes> n) {
        super(context, textView);
        this.context = context;
        this.myNotes = n;

        textColors.put("ruby","#d8334a");
        textColors.put("grapefruit","#ed5565");
        textColors.put("bittersweet","#fc6e51");
        textColors.put("sunflower","#ffce54");
        textColors.put("straw","#e8ce4d");
        textColors.put("grass","#a0d468");
        textColors.put("basil","#2ecc71");
        textColors.put("mint","#48cfad");
        textColors.put("teal","#a0cecb");
        textColors.put("aqua","#4fc1e9");
        textColors.put("bluejean","#5d9cec");
        textColors.put("lavender","#ac92ec");
        textColors.put("plum","#8067b7");
        textColors.put("beaver","#baa286");
        textColors.put("chocolate","#8e8271");
        textColors.put("lightgrey","#f5f7fa");
        textColors.put("darkgrey","#656d78");
        textColors.put("charcoal","#3c3b3d");

        colors.put("ruby","#bf263c");
        colors.put("grapefruit","#da4453");
        colors.put("bittersweet","#e9573f");
        colors.put("sunflower","#f6bb42");
        colors.put("straw","#e0c341");
        colors.put("grass","#8cc152");
        colors.put("basil","#2aba66");
        colors.put("mint","#37bc9b");
        colors.put("teal","#7db1b1");
        colors.put("aqua","#3bafda");
        colors.put("bluejean","#4a89dc");
        colors.put("lavender","#967adc");
        colors.put("plum","#6a50a7");
        colors.put("beaver","#aa8e69");
        colors.put("chocolate","#7b7163");
        colors.put("lightgrey","#e6e9ed");
        colors.put("darkgrey","#434a54");
        colors.put("charcoal","#323133");


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is not used, so the holder is
        // attached only to this fresh row.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item, null);
        final ViewHolder holder = new ViewHolder();
        holder.title = (TextView) view.findViewById(R.id.notelist);
        holder.tag = (TextView) view.findViewById(R.id.dateHolder);
        holder.card = (CardView) view.findViewById(R.id.card_view);
        holder.tagc = (CardView) view.findViewById(R.id.tagc);

        view.setTag(holder);
        String fin = myNotes.get(position).get_text();
        // Text longer than 250 characters is cut. For example, 300 characters become the first 250
        // plus "...", which is 253 in total, while exactly 250 characters stay unchanged.
        int s = myNotes.get(position).get_text().length();
        if(s > 250){
             fin = myNotes.get(position).get_text().substring(0,250)+"...";
        }
        holder.title.setText(fin);
        // The tag chip is hidden when the tag is null, its text is null, or its text is empty.
        if(myNotes.get(position).get_tag() == null){
            holder.tagc.setVisibility(View.GONE);
        }else {
            if(myNotes.get(position).get_tag().getText() == null)
                holder.tagc.setVisibility(View.GONE);
            else if(myNotes.get(position).get_tag().getText().length() <= 0){
                holder.tagc.setVisibility(View.GONE);
            }else {
                holder.tag.setText(myNotes.get(position).get_tag().getText());

                // The tag text takes the darker shade only when the background key is in the
                // palette. Unknown keys leave the layout's default colour.
                if(myNotes.get(position).get_textBackground() != null)
                    if(colors.get(myNotes.get(position).get_textBackground()) != null){
                        holder.tag.setTextColor(Color.parseColor(colors.get(myNotes.get(position).get_textBackground())));
                    }


            }
        }
        // The font value is a file name under the assets folder "fonts/". It is applied to both
        // the title and the tag.
        if(myNotes.get(position).get_font() != null){
            setPopupExternalFonts(holder.title, context, myNotes.get(position).get_font());
            setPopupExternalFonts(holder.tag, context, myNotes.get(position).get_font());
        }

        // For a known background key, the card takes the lighter shade. The title is white unless
        // the note has its own colour, which must be a string Color.parseColor accepts, such as
        // "#rrggbb".
        if(myNotes.get(position).get_textBackground() != null
                && colors.get(myNotes.get(position).get_textBackground()) != null){

                holder.card.setCardBackgroundColor(Color.parseColor(textColors.get(myNotes.get(position).get_textBackground())));

                if(myNotes.get(position).get_textColor() == null)
                    holder.title.setTextColor(Color.WHITE);
                else
                    holder.title.setTextColor(Color.parseColor(myNotes.get(position).get_textColor()));

                // This runs last, so for "lightgrey" the dark greys replace any colours set above
                // and keep the text readable on the pale card.
                if(myNotes.get(position).get_textBackground().equals("lightgrey"))
                {
                    holder.tag.setTextColor(Color.parseColor("#727272"));
                    holder.title.setTextColor(Color.parseColor("#212121"));
                }
        }else if( myNotes.get(position).get_textColor() != null){
            holder.title.setTextColor(Color.parseColor(myNotes.get(position).get_textColor()));
            holder.tag.setTextColor(Color.parseColor(myNotes.get(position).get_textColor()));
        }

        return view;
    }


    @Override
    public int getCount() {
        return myNotes.size();
    }

    /**
     * The typeface is loaded from the assets path "fonts/" + f on each call, so a missing file
     * makes the call fail.
     */
    public static void setPopupExternalFonts(TextView tv, Context cntx, String f){
        Typeface tf = Typeface.createFromAsset(cntx.getAssets(), "fonts/"+f);
        tv.setTypeface(tf);
    }

    private static class ViewHolder {
        public TextView title;
        public TextView tag;
        public TextView letter;
        public CardView card;
        public CardView tagc;
        public ViewHolder() {
        }
    }
}
