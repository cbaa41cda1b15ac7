/*
 * Shows each Tutorial as a numbered card and opens TutorialWebView with that card's link when the
 * card is tapped. Each tap also raises the static dataclass.counter that InterviewWebview checks
 * on back press. It also passes the section id from TutorialContainer and the links of every item
 * currently in the list.
 */
package com.fentatia.LearnCC;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class TutorialAdapter extends RecyclerView.Adapter{
    private Context ctx;
    private ArrayList<Tutorial> tutoriallist;
    dataclass storage;
    int count=1;
    public TutorialAdapter(Context ctx, ArrayList<Tutorial> tutoriallist){
        this.ctx=ctx;
        this.tutoriallist=tutoriallist;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.row, null);
        return new Mywidgetcontainer(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Mywidgetcontainer mwc=(Mywidgetcontainer) holder;
        // Read at bind time from the static field that TutorialContainer sets in onCreate.
        final String id= TutorialContainer.id;
        ArrayList<String> arrList= new ArrayList<String>();
        // Holds the links of the current list, which after a search is only the matching items.
        for (int i=0 ; i<tutoriallist.size();i++){
            arrList.add(tutoriallist.get(i).getLink());
        }
        mwc.lblcount.setText(tutoriallist.get(position).getCount());
        mwc.lbltutorialtitle.setText(tutoriallist.get(position).getTopic());
        mwc.crdtutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataclass.counter++;
                Intent intent= new Intent(ctx, TutorialWebView.class);
                intent.putExtra("id",id);
                intent.putExtra("url",tutoriallist.get(position).getLink());
                intent.putExtra("strArray", arrList);
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tutoriallist.size();
    }
    class Mywidgetcontainer extends RecyclerView.ViewHolder{
        public TextView lbltutorialtitle,lblcount;
        CardView crdtutorial;
        ImageView imgmark;
        public Mywidgetcontainer(View itemView){
            super(itemView);
            storage= new dataclass(ctx);
            lbltutorialtitle= itemView.findViewById(R.id.lbltutorialtitle);
            crdtutorial=itemView.findViewById(R.id.crdtutorialrow);
            lblcount=itemView.findViewById(R.id.lblcount1);
            imgmark=itemView.findViewById(R.id.imgmark);
        }
    }
    /**
     * Copies into a new list rather than changing the old one, so TutorialContainer's full list,
     * which the adapter first shares, stays whole for the next search.
     */
    public void updateList(ArrayList<Tutorial> newList){
        tutoriallist= new ArrayList<>();
        tutoriallist.addAll(newList);
        notifyDataSetChanged();
    }
}
