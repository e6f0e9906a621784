/*
 * Shows one row per entry of the static Home.mFileList and, on a tap, starts StartActivity for
 * that entry's quiz. The adapter is built over Home.mFileList, so Home must have filled that list
 * before this screen is created. The click handler reads the same list by position, which keeps
 * the tapped row and the chosen entry in step. Before starting the next screen, the tap resets the
 * shared Quiz through clearInstance and passes the title and author as extras.
 */
package org.daldanor.quizapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Lists the quizzes that Home found in the assets, one row a quiz with its icon, title and author.
 * Tapping a row opens StartActivity for that quiz.
 */
public class MainActivity extends AppCompatActivity {

    //The list view which shows the quizzes.
    ListView mListQuiz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //getting the resources.
        mListQuiz=(ListView)findViewById(R.id.listQuiz);

        //Each row is filled from the matching QuizList in Home.mFileList.
        mListQuiz.setAdapter(new ArrayAdapter<QuizList>(this,R.layout.row_quiz,Home.mFileList){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as it is, and only a null convertView costs an
                // inflation; every field is set again below either way, so no earlier quiz's text
                // stays on a reused row.
                if(convertView==null){
                    convertView=getLayoutInflater().inflate(R.layout.row_quiz,parent,false);
                }
                QuizList quiz=getItem(position);
                // A null QuizIcon clears the image, so the row still shows the title and author.
                ((ImageView)convertView.findViewById(R.id.imgIcon)).setImageBitmap(quiz.QuizIcon);
                ((TextView)convertView.findViewById(R.id.txtTitle)).setText(quiz.QuizTitle);
                ((TextView)convertView.findViewById(R.id.txtAuthor)).setText(quiz.QuizAuthor);
                return convertView;
            }
        });

        //Selecting a quiz fires the intent to goto StartActivity with its title and author.
        mListQuiz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The quiz is looked up again in Home.mFileList at the tapped position, which is
                // the same list and order the adapter shows.
                QuizList quiz=Home.mFileList.get(position);
                //The counts of an earlier quiz are reset, so this one starts from 0.
                Quiz.clearInstance();
                Intent i=new Intent(MainActivity.this,StartActivity.class);
                // The keys "Title" and "Author" are the ones StartActivity reads; the tests put
                // and check the same keys.
                i.putExtra("Title",quiz.QuizTitle);
                i.putExtra("Author",quiz.QuizAuthor);
                // Not finished here, so Back from the score screen comes back to this list.
                startActivity(i);
            }
        });
    }
}
