/*
 * Supplies a ViewPager with one page per plate image. Each page shows the plate, a 1-based
 * counter, an option button that opens a single-choice dialog, and a result button that is enabled
 * only on the last page. Pressing OK stores the picked index in answers at the page position and
 * writes plate-specific feedback into that page. Once the option button has been tapped, tapping
 * the image toggles between the plate and its alternate image. The result button compares answers
 * with a fixed key, turns the count into a whole-number percentage and starts Result with it under
 * "myscore". The fields listItems, answers, optionTapped and score are shared by every page of one
 * adapter instance.
 */
package com.miletra.cyclotron.colourblindnesstest;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Pager of 17 test plates; each page lets the user pick an answer and can flip to an alternate
 * image once answered. The chosen options are kept in answers by page index.
 */
public class customSwip extends PagerAdapter {

    /**
     * Its length of 17 sets getCount and the size of optionTapped. The result key must have the
     * same number of entries, and answers needs at least that many slots. The counter text uses a
     * literal 17, so it does not follow this length.
     */
    private int[] imageResources = {R.drawable.plate1, R.drawable.plate2, R.drawable.plate3,
            R.drawable.plate4, R.drawable.plate5, R.drawable.plate6, R.drawable.plate7,
            R.drawable.plate8, R.drawable.plate9, R.drawable.plate10, R.drawable.plate11,
            R.drawable.plate12, R.drawable.plate13, R.drawable.plate14, R.drawable.plate15,
            R.drawable.plate16,R.drawable.plate17};

    /**
     * Holds the options of the dialog opened most recently. It is overwritten on each option tap,
     * whatever the page.
     */
    String[] listItems;
    /**
     * Re-created on each option tap with the same length as listItems.
     */
    boolean[] checkedItems;
    private Context ctx;
    private LayoutInflater layoutInflater;
    /**
     * Per page: set to 1 once that page's option button is tapped, reset when the page is built.
     */
    int optionTapped[]=new int[imageResources.length];
    /**
     * Recomputed from zero on every result tap.
     */
    int score =0;
    ArrayList<Integer> mOptions = new ArrayList<>();

    /**
     * Answers start at -1, so an unanswered plate matches no correct index and scores nothing.
     */
    int answers[]=new int[20];

    public customSwip(Context ctx){
        this.ctx = ctx;
        // This fill has to happen before any plate is scored. With Java's default of 0, an
        // unanswered plate whose key is 0, such as the second plate, would count as correct.
        Arrays.fill(answers,-1);
    }


    @Override
    public int getCount() {
        // The pager asks for 17 pages, one per entry in imageResources.
        return imageResources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key object, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position ) {
        layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is false, so the view is added to the container explicitly below.
        final View itemView = layoutInflater.inflate(R.layout.activity_custom_swip, container, false);

        final ImageButton imageView = itemView.findViewById(R.id.swipe_image_view);
        final TextView textView = itemView.findViewById(R.id.imageCount);


        imageView.setImageResource(imageResources[position]);
        // Position 0 shows 1 /17, and position 16 shows 17 /17.
        textView.setText(ctx.getString(R.string.dimage)+(position + 1) + " /17");


        // A rebuilt page starts locked, as its option button is enabled again below.
        optionTapped[position]=0;
        //Option allocate button
      final Button optionButton = itemView.findViewById(R.id.button33);
        // Because the button is re-enabled here, a page the pager destroys and rebuilds can be
        // answered again. answers keeps the older choice until OK is pressed again.
        optionButton.setEnabled(true);

        // The view has to be in the container before it is returned, because destroyItem later
        // removes it from there.
        container.addView(itemView);
               //Image click switches between the plate and its alternate image
        imageView.setOnClickListener(new View.OnClickListener() {
            // Per page, as each built page gets its own listener: 0 plate shown, 1 the alternate.
            int img=0;


            @Override
            public void onClick(View view) {

                // Each plate toggles between its image and its "a" variant; the variant is allowed
                // only after this page's optionTapped is 1, otherwise a prompt toast is shown.
                if(position==0&&img==0) {

                   // Trace for plate 1: a tap before the option button leaves img at 0 and shows
                   // the toast. After the option button has been tapped, even if the dialog was
                   // then dismissed, a tap shows plate1a and sets img to 1. The next tap restores
                   // plate1.
                   if(optionTapped[position]==1) {
                       imageView.setImageResource(R.drawable.plate1a);
                       img = 1;
                   }
                   else{

                       Toast.makeText(itemView.getContext(),R.string.prompt,Toast.LENGTH_SHORT).show();
                   }
                }
                else if(position==0&&img==1) {
                    // Switching back needs no check, so the alternate image can always be hidden.
                    imageView.setImageResource(R.drawable.plate1);
                    img=0;
                }

                //2
                else if(position==1&&img==0){

                    if(optionTapped[position]==1) {
                        imageView.setImageResource(R.drawable.plate2a);
                        img = 1;

                    }
                    else{

                        Toast.makeText(itemView.getContext(),R.string.prompt,Toast.LENGTH_SHORT).show();
                    }
                }
                else if(position==1&&img==1){

                    imageView.setImageResource(R.drawable.plate2);
                    img=0;
                }
                //3
                else if(position==2&&img==0){

                    if(optionTapped[position]==1) {
                        imageView.setImageResource(R.drawable.plate3a);
                        img = 1;
                    }
                    else{

                        Toast.makeText(itemView.getContext(),R.string.prompt,Toast.LENGTH_SHORT).show();
                    }
                }
                else if(position==2&&img==1){

                    imageView.setImageResource(R.drawable.plate3);
                    img=0;
                }
                //4
                else if(position==3&&img==0){

                    if(optionTapped[position]==1) {
                        imageView.setImageResource(R.drawable.plate4a);
                        img = 1;

                    }
                    else{

                        Toast.makeText(itemView.getContext(),R.string.prompt,Toast.LENGTH_SHORT).show();
                    }
                }
                else if(position==3&&img==1){

                    imageView.setImageResource(R.drawable.plate4);
                    img=0;
                }
                //5
                else if(position==4&&img==0){

                    if(optionTapped[position]==1) {
                        imageView.setImageResource(R.drawable.plate5a);
                        img = 1;

                    }
                    else{

                        Toast.makeText(itemView.getContext(),R.string.prompt,Toast.LENGTH_SHORT).show();
                    }
                }
                else if(position==4&&img==1){

                    imageView.setImageResource(R.drawable.plate5);
                    img=0;
                }
                //6
                else if(position==5&&img==0){

                    if(optionTapped[position]==1) {
                        imageView.setImageResource(R.drawable.plate6a);
                        img = 1;

                    }
                    else{

                        Toast.makeText(itemView.getContext(),R.string.prompt,Toast.LENGTH_SHORT).show();
                    }
                }
                else if(position==5&&img==1){

                    imageView.setImageResource(R.drawable.plate6);
                    img=0;
                }
                //7
                else if(position==6&&img==0){

                    if(optionTapped[position]==1) {
                        imageView.setImageResource(R.drawable.plate7a);
                        img = 1;

                    }
                    else{

                        Toast.makeText(itemView.getContext(),R.string.prompt,Toast.LENGTH_SHORT).show();
                    }
                }
                else if(position==6&&img==1){

                    imageView.setImageResource(R.drawable.plate7);
                    img=0;
                }
                //8
                else if(position==7&&img==0){

                    if(optionTapped[position]==1) {
                        imageView.setImageResource(R.drawable.plate8a);
                        img = 1;

                    }
                    else{

                        Toast.makeText(itemView.getContext(),R.string.prompt,Toast.LENGTH_SHORT).show();
                    }
                }
                else if(position==7&&img==1){

                    imageView.setImageResource(R.drawable.plate8);
                    img=0;
                }
                //9
                else if(position==8&&img==0){

                    if(optionTapped[position]==1) {
                        imageView.setImageResource(R.drawable.plate9a);
                        img = 1;

                    }
                    else{

                        Toast.makeText(itemView.getContext(),R.string.prompt,Toast.LENGTH_SHORT).show();
                    }
                }
                else if(position==8&&img==1){

                    imageView.setImageResource(R.drawable.plate9);
                    img=0;
                }
                //10
                else if(position==9&&img==0){

                    if(optionTapped[position]==1) {
                        imageView.setImageResource(R.drawable.plate10a);
                        img = 1;

                    }
                    else{

                        Toast.makeText(itemView.getContext(),R.string.prompt,Toast.LENGTH_SHORT).show();
                    }
                }
                else if(position==9&&img==1){

                    imageView.setImageResource(R.drawable.plate10);
                    img=0;
                }
                //11
                else if(position==10&&img==0){

                    if(optionTapped[position]==1) {
                        imageView.setImageResource(R.drawable.plate11a);
                        img = 1;

                    }
                    else{

                        Toast.makeText(itemView.getContext(),R.string.prompt,Toast.LENGTH_SHORT).show();
                    }
                }
                else if(position==10&&img==1){

                    imageView.setImageResource(R.drawable.plate11);
                    img=0;
                }
                //12
                else if(position==11&&img==0){

                    if(optionTapped[position]==1) {
                        imageView.setImageResource(R.drawable.plate12a);
                        img = 1;

                    }
                    else{

                        Toast.makeText(itemView.getContext(),R.string.prompt,Toast.LENGTH_SHORT).show();
                    }
                }
                else if(position==11&&img==1){

                    imageView.setImageResource(R.drawable.plate12);
                    img=0;
                }
                //13
                else if(position==12&&img==0){

                    if(optionTapped[position]==1) {
                        imageView.setImageResource(R.drawable.plate13a);
                        img = 1;

                    }
                    else{

                        Toast.makeText(itemView.getContext(),R.string.prompt,Toast.LENGTH_SHORT).show();
                    }
                }
                else if(position==12&&img==1){

                    imageView.setImageResource(R.drawable.plate13);
                    img=0;
                }
                //14
                else if(position==13&&img==0){

                    if(optionTapped[position]==1) {
                        imageView.setImageResource(R.drawable.plate14a);
                        img = 1;

                    }
                    else{

                        Toast.makeText(itemView.getContext(),R.string.prompt,Toast.LENGTH_SHORT).show();
                    }
                }
                else if(position==13&&img==1){

                    imageView.setImageResource(R.drawable.plate14);
                    img=0;
                }
                //15
                else if(position==14&&img==0){

                    if(optionTapped[position]==1) {
                        imageView.setImageResource(R.drawable.plate15a);
                        img = 1;

                    }
                    else{

                        Toast.makeText(itemView.getContext(),R.string.prompt,Toast.LENGTH_SHORT).show();
                    }
                }
                else if(position==14&&img==1){

                    imageView.setImageResource(R.drawable.plate15);
                    img=0;
                }
                //16
                else if(position==15&&img==0){

                    if(optionTapped[position]==1) {
                        imageView.setImageResource(R.drawable.plate16a);
                        img = 1;

                    }
                    else{

                        Toast.makeText(itemView.getContext(),R.string.prompt,Toast.LENGTH_SHORT).show();
                    }
                }
                else if(position==15&&img==1){

                    imageView.setImageResource(R.drawable.plate16);
                    img=0;
                }
                //17
                else if(position==16&&img==0){

                    if(optionTapped[position]==1) {
                        imageView.setImageResource(R.drawable.plate17a);
                        img = 1;

                    }
                    else{
                        Toast.makeText(itemView.getContext(),R.string.prompt,Toast.LENGTH_SHORT).show();

                    }
                }
                else if(position==16&&img==1){

                    // No branch matches a position above 16, so adding a plate means adding
                    // branches here, a case in the options switch and a feedback branch.
                    imageView.setImageResource(R.drawable.plate17);
                    img=0;
                }
            }
        });

        //ALLOCATE BUTTON CLICK
        optionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // Set before the dialog opens, so the alternate image unlocks even if the user
                // then presses Dismiss.
                optionTapped[position]=1;
                //Creating Option List (single choice)
                switch (position){

              // Each position has its own string array, and the dialog rows follow that array's
              // order, which is the index space the answer key uses.
              case 0:
                  listItems = itemView.getResources().getStringArray(R.array.optionsa);
                  break;
              case 1 :
                  listItems = itemView.getResources().getStringArray(R.array.optionsb);
                  break;
              case 2:
                  listItems = itemView.getResources().getStringArray(R.array.optionsc);
                  break;
              case 3:
                  listItems = itemView.getResources().getStringArray(R.array.optionsd);
                  break;
              case 4:
                  listItems = itemView.getResources().getStringArray(R.array.optionse);
                  break;
              case 5:
                  listItems = itemView.getResources().getStringArray(R.array.optionsf);
                  break;
              case 6:
                  listItems = itemView.getResources().getStringArray(R.array.optionsg);
                  break;
              case 7:
                  listItems = itemView.getResources().getStringArray(R.array.optionsh);
                  break;
              case 8:
                  listItems = itemView.getResources().getStringArray(R.array.optionsi);
                  break;
              case 9:
                    listItems = itemView.getResources().getStringArray(R.array.optionsj);
                    break;
              case 10 :
                  listItems = itemView.getResources().getStringArray(R.array.optionsk);
                  break;
              case 11:
                  listItems = itemView.getResources().getStringArray(R.array.optionsl);
                  break;
              case 12:
                  listItems = itemView.getResources().getStringArray(R.array.optionsm);
                  break;
              case 13:
                  listItems = itemView.getResources().getStringArray(R.array.optionsn);
                  break;
              case 14:
                  listItems = itemView.getResources().getStringArray(R.array.optionso);
                  break;
              case 15:
                  listItems = itemView.getResources().getStringArray(R.array.optionsp);
                  break;
              case 16:
                  listItems = itemView.getResources().getStringArray(R.array.optionsq);
                  break;
                }


                // Re-created for each dialog with one slot per option.
                checkedItems = new boolean[listItems.length];
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle(R.string.dialogtitle);
                // Row 0 is preselected and no item listener is given; the checked row is read from
                // the dialog's list when OK is pressed. So pressing OK without touching the list
                // stores 0.
                builder.setSingleChoiceItems(listItems,0 ,null);

            // Back presses and outside touches cannot close the dialog; only OK or Dismiss close
            // it.
            builder.setCancelable(false);
               //Dialog OK Button
                builder.setPositiveButton(R.string.dok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                AlertDialog dialog = (AlertDialog) dialogInterface;
                                // The index follows the listItems order. Because row 0 starts
                                // checked, this is a row index.
                                int choice= dialog.getListView().getCheckedItemPosition();

                                // Answers are stored only on OK; Dismiss leaves the previous
                                // value, initially -1.
                                answers[position]=choice;

                                // Only this page's button is disabled, so the plate cannot be
                                // answered again until the pager rebuilds the page.
                                optionButton.setEnabled(false);

                                // The feedback view belongs to this page's own layout, so the text
                                // stays with the plate that was answered.
                                TextView feedback =itemView.findViewById(R.id.textView8);

                                if(position==0){

                                    // The feedback rules are written separately from the scoring
                                    // key in the result listener, so changing one does not change
                                    // the other.
                                    if(choice==1){
                                     feedback.setText(R.string.da);
                                    }
                                    else{
                                        feedback.setText(R.string.db);
                                    }
                                }
                                else if(position==1) {

                                    if (choice == 0) {
                                        feedback.setText(R.string.dc);
                                    }
                                    else if (choice == 1) {
                                        feedback.setText(R.string.dd);
                                    }
                                    else{
                                        feedback.setText(R.string.de);
                                    }

                                }
                                else if(position==2) {

                                    if(choice == 1){

                                        feedback.setText(R.string.df);
                                    }
                                    else{
                                        feedback.setText(R.string.dg);
                                    }

                                }

                                else if(position==3) {

                                    // This plate has four outcomes: choices 2, 0 and 3 each get
                                    // their own text, and any other index gets dk.
                                    if(choice == 2 ){

                                        feedback.setText(R.string.dh);
                                    }
                                   else if (choice == 0) {
                                        feedback.setText(R.string.di);
                                    }
                                   else if(choice ==3){

                                        feedback.setText(R.string.dj);
                                    }
                                   else{
                                        feedback.setText(R.string.dk);
                                    }
                                }
                                else if(position==4) {

                                    if(choice == 0 ){

                                        feedback.setText(R.string.dl);
                                    }
                                   else{
                                        feedback.setText(R.string.dm);
                                    }
                                }
                                else if(position==5) {

                                    if(choice == 2){

                                        feedback.setText(R.string.dn);
                                    }
                                    else{

                                        feedback.setText(R.string.doo);
                                    }
                                }

                                else if(position==6) {

                                    if(choice == 0){

                                        feedback.setText(R.string.dp);
                                    }
                                    else{
                                        feedback.setText(R.string.dq);
                                    }
                                }
                                else if(position==7) {

                                    if (choice == 0) {

                                        feedback.setText(R.string.dr);
                                    }
                                    else {

                                        feedback.setText(R.string.ds);
                                    }
                                }

                                else if(position==8) {

                                    if(choice == 2){

                                        feedback.setText(R.string.dt);
                                    }
                                    else{

                                        feedback.setText(R.string.du);
                                    }
                                }
                                 else if(position==9) {

                                    if(choice == 0){
                                        feedback.setText(R.string.dv);
                                    }
                                    else {

                                        feedback.setText(R.string.dw);
                                    }
                                }

                             else if(position==10) {

                                    if(choice == 0){

                                        feedback.setText(R.string.dx);
                                    }
                                    else {

                                        feedback.setText(R.string.dy);
                                    }
                                }
                               else if(position==11) {

                                    if(choice == 2){

                                        feedback.setText(R.string.dz);
                                    }
                                    else {

                                        feedback.setText(R.string.eq);
                                    }
                                }

                            else if(position==12) {

                                    if(choice == 0){

                                        feedback.setText(R.string.ew);
                                    }
                                    else {

                                        feedback.setText(R.string.ee);
                                    }
                                }

                               else if(position==13) {

                                    if(choice == 3){

                                        feedback.setText(R.string.er);
                                    }
                                    else {

                                        feedback.setText(R.string.et);
                                    }
                                }
                               else if(position==14) {

                                    if(choice == 3){

                                        feedback.setText(R.string.ey);
                                    }
                                    else if(choice==0){
                                        // Choice 3 is tested first, then 0, and every other index
                                        // shares eii.
                                        feedback.setText(R.string.eu);
                                    }
                                    else {

                                        feedback.setText(R.string.eii);
                                    }
                                }
                            else if(position==15) {

                                    if(choice == 1){

                                        feedback.setText(R.string.ej);
                                    }
                                    else if(choice==0){

                                        feedback.setText(R.string.ek);
                                    }
                                    else   if(choice == 2){
                                        feedback.setText(R.string.el);
                                    }
                                    else {
                                        // Any index above 2 ends here.
                                        feedback.setText(R.string.em);
                                    }
                                }
                               else if(position==16) {

                                    if(choice == 0){

                                        feedback.setText(R.string.en);
                                    }
                                    else if(choice==1){

                                        feedback.setText(R.string.eb);
                                    }
                                    else   if(choice == 2){
                                    feedback.setText(R.string.ev);
                                            }
                                    else {
                                        // Any index above 2 ends here.
                                        feedback.setText(R.string.ec);
                                    }
                                }

                            }
                });
                //Dialog DISMISS Button
                builder.setNegativeButton(R.string.ddismis, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Only closes the dialog, so answers and the option button stay as
                                // they were.
                                dialog.dismiss();
                            }
                    });

                        // A new dialog is built on each tap, so it always shows the options loaded
                        // just above.
                        AlertDialog dialog =builder.create();
                        dialog.show();
            }
        });

         Button btnResult = itemView.findViewById(R.id.button44);
        // Only the last page, position 16, can trigger scoring.
        if(position == 16){
            btnResult.setEnabled(true);
        }
        else{
            btnResult.setEnabled(false);
        }
        btnResult.setOnClickListener(new View.OnClickListener() {
            // A field of this listener instance, so each page's result button keeps its own value.
            double percentage;
            @Override
            public void onClick(View view) {
                // Expected option index for each plate
                int correctAns[]={1,0,2,2,2,0,1,2,2,0,0,2,0,3,3,1,0};
                // Reset first so that repeated taps do not add to an earlier total.
                score=0;
                // Scans one index per plate; answers has spare slots never read.
                for(int i=0;i<correctAns.length;i++){
                    // An unanswered slot still holds -1 and never matches.
                    if(answers[i]==correctAns[i]){
                        score=score +1;
                    }
                }
                // The division happens in int arithmetic before the result is widened to double.
                // For example, 15 correct gives 1500/17 = 88, stored as 88.0, which passes
                // Result's check of above 85. 14 correct gives 1400/17 = 82, which fails.
                percentage = (score*100)/correctAns.length;

               Intent intent = new Intent(itemView.getContext(),Result.class);
                // The value is put as a double, which matches Result's getDoubleExtra under the
                // same key.
                intent.putExtra("myscore",percentage);
                // Launched from the page view's context, which is the context passed to this
                // adapter's constructor.
                itemView.getContext().startActivity(intent);

            }

        });

        // The returned view is the key object that isViewFromObject and destroyItem receive.
        return itemView;
    }

    /**
     * Removes the page's view, so a recreated page does not show through the stale one.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem returns the page View as the key.
        container.removeView((View) object);
    }
}
