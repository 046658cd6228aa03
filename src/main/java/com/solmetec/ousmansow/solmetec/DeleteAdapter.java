/*
 * Adapter for the note deletion list: each row shows a note's text in a card, with an optional tag
 * card, a font loaded from assets, and colours chosen by the note's background name. Two
 * name-to-colour maps supply the colours, one for the card background and one for the tag text. It
 * also tracks selected positions for DeleteNote's action mode in the same way as the copy list,
 * and reads rows from the list given to its constructor, so the caller can reload that list and
 * notify.
 */
package com.solmetec.ousmansow.solmetec;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DeleteAdapter extends ArrayAdapter<Notes> {
    private Context context;
    private ArrayList<Notes> myNotes;
    private Map<String,String> colors=new HashMap<String, String>();
    private Map<String,String> textColors=new HashMap<String, String>();
    private ArrayList<String> ids=new ArrayList<String>();
    private SparseBooleanArray mSelectedItemsIds;
    public DeleteAdapter(Context context, int textViewResourceId,ArrayList<Notes> n) {
        super(context, textViewResourceId);
        myNotes=n;
        this.context=context;
        mSelectedItemsIds=new SparseBooleanArray();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both maps are refilled on every call; repeated puts replace the same 18 keys, so their
        // contents do not grow. textColors supplies the card background and colors the tag text,
        // and the two share the same keys.
        textColors.put("ruby","#d8334a");
        textColors.put("grapefruit","#ed5565");
        textColors.put("bittersweet","#fc6e51");
        textColors.put("sunflower","#ffce54");
        textColors.put("straw","#e8ce4d");
        textColors.put("grass","#a0d468");
        textColors.put("basil", "#2ecc71");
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
        textColors.put("charcoal", "#3c3b3d");
        colors.put("ruby","#bf263c");
        colors.put("grapefruit","#da4453");
        colors.put("bittersweet","#e9573f");
        colors.put("sunflower","#f6bb42");
        colors.put("straw","#e0c341");
        colors.put("grass","#8cc152");
        colors.put("basil", "#2aba66");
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
        colors.put("charcoal", "#323133");
        // A new row view is inflated on every call and convertView is not used, so nothing from an
        // earlier row, such as a hidden tag card, carries over.
        LayoutInflater inflater = LayoutInflater.from(context);
        View vi = inflater.inflate(R.layout.delete_note, null);
        ViewHolder holder = new ViewHolder();
        holder.title=(TextView)vi.findViewById(R.id.deletetext);
        holder.tag=(TextView)vi.findViewById(R.id.dateHolder);
       holder.card=(CardView)vi.findViewById(R.id.card_view_delete);
        holder.tagc=(CardView)vi.findViewById(R.id.tagc);
        vi.setTag(holder);
        Log.v("AdapData","P: "+position +" text "+myNotes.get(position).get_text()+" tag:"+myNotes.get(position).get_tag()+" color:"+myNotes.get(position).get_textBackground());
        holder.title.setText(myNotes.get(position).get_text());
        // The tag card is hidden when the note has no tag, the tag has no text, or that text is
        // empty; otherwise the tag text is shown and coloured from colors when the background name
        // is a known key.
        if (myNotes.get(position).get_tag()==null){
            holder.tagc.setVisibility(View.GONE);
            Log.v("Tagc++++","work");
        }else if(myNotes.get(position).get_tag().getText()==null){
            holder.tagc.setVisibility(View.GONE);
            Log.v("Tagc++++","work");
        }else if(myNotes.get(position).get_tag().getText().length()<=0){
            holder.tagc.setVisibility(View.GONE);
        }else {
            holder.tag.setText(myNotes.get(position).get_tag().getText());
            Log.v("TagAdap",myNotes.get(position).get_tag().getText());
            if (myNotes.get(position).get_textBackground()!=null) {
                if (colors.get(myNotes.get(position).get_textBackground())!=null) {
                    holder.tag.setTextColor(Color.parseColor(colors.get(myNotes.get(position).get_textBackground())));
                }
            }
        }

        // The font name is joined to the assets fonts folder and applied to both the title and the
        // tag.
        if (myNotes.get(position).get_font()!=null) {

            setPopupExternalFonts(holder.title, context, myNotes.get(position).get_font());
            setPopupExternalFonts(holder.tag, context, myNotes.get(position).get_font());
        }
        if (myNotes.get(position).get_textBackground()!=null) {
            // Because both maps share keys, a non-null entry in colors also means textColors has
            // one for the card. Example: background "mint" gives the card textColors' mint entry
            // and, when the note has no text colour, a white title.
            if (colors.get(myNotes.get(position).get_textBackground())!=null) {
                holder.card.setCardBackgroundColor(Color.parseColor(textColors.get(myNotes.get(position).get_textBackground())));
                Log.v("Tagc++++","text:"+myNotes.get(position).get_text());
                Log.v("tcolor",myNotes.get(position).get_textBackground());
                if (myNotes.get(position).get_textColor()==null) {
                    holder.title.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    // A stored text colour is used as is, so it must be a string that
                    // Color.parseColor accepts.
                    holder.title.setTextColor(Color.parseColor(myNotes.get(position).get_textColor()));
                }
                // This check comes after the other colour settings so that, for lightgrey, the
                // fixed dark tag and title colours win over the tag colour from colors and any
                // stored text colour.
                if (myNotes.get(position).get_textBackground().equals("lightgrey")) {
                    holder.tag.setTextColor(Color.parseColor("#727272"));
                    holder.title.setTextColor(Color.parseColor("#212121"));
                }
            }
        }
        return vi;

    }

    @Override
    public int getCount() {
        return myNotes.size();
    }
    public ArrayList<String> getIds(){
        return ids;
    }

    @Override
    public void remove(Notes object) {
        // Removes from the backing list directly, since that list was not given to the superclass.
        myNotes.remove(object);
        notifyDataSetChanged();
    }

    @Override
    public Notes getItem(int position) {
        return myNotes.get(position);
    }

    public void toggleSelection(int position) {
        // Same toggle as the copy adapter: an absent position reads as false, and unselecting
        // deletes the key, so only selected rows remain stored.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    // Mark or unmark a position as selected
    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);
        notifyDataSetChanged();
    }

    // Get selected items
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    // Remove selection after action mode
    public void clearBooleanArray() {
        mSelectedItemsIds.clear();
    }

    private static class ViewHolder {
        TextView title;
        TextView tag;
        CheckBox checkBox;
        CardView card,tagc;
        CardView cardView;

    }
    /**
     * Loads the typeface from the asset file on every call and sets it on the given view.
     */
    public static void setPopupExternalFonts(TextView textView, Context context, String fonts) {
        // fonts is a file name inside the assets "fonts" folder
        Typeface mTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fonts);
        textView.setTypeface(mTypeface);
    }
}
