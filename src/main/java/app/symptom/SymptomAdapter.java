/*
 * ListView adapter that draws one row per PatientQuestion with its text and a check icon, and
 * reports taps to a SymptomSelectionListener. Each bind sets the icon from the question's isCheck
 * value and attaches a new SymptomCheckListener. That listener flips isCheck on the question
 * object itself, so the model keeps the check state while rows are recycled during scrolling.
 */
package app.symptom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.PatientQuestion;

import java.util.ArrayList;
import java.util.Objects;

public final class SymptomAdapter extends ArrayAdapter {

    public final Context context;
    /**
     * getCount, getItem and getView read this field, not the list given to the ArrayAdapter
     * constructor, so assigning a new list here followed by notifyDataSetChanged changes the rows
     * shown.
     */
    public ArrayList<PatientQuestion> questions;
    public SymptomSelectionListener listener;

    public SymptomAdapter(Context context, ArrayList<PatientQuestion> questions, SymptomSelectionListener listener) {
        super(context, R.layout.listview_trieuchung_item, questions);
        this.context = context;
        this.questions = new ArrayList<PatientQuestion>(questions);
        ArrayList<PatientQuestion> questionList = new ArrayList<PatientQuestion>();
        questionList.addAll(questions);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A new row is inflated only when there is no recycled view to reuse.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Objects.requireNonNull(layoutInflater);
            convertView = layoutInflater.inflate(R.layout.listview_trieuchung_item, null);
        }
        PatientQuestion patientQuestion = questions.get(position);
        final LinearLayout layoutTrieuChung = (LinearLayout) convertView.findViewById(R.id.reLayoutItemTrieuChung);
        TextView tenTrieuChung = (MaterialTextView) convertView.findViewById(R.id.tvTenTrieuChung);
        ImageView ivChonItem = (ImageView) convertView.findViewById(R.id.ivChonItem);
        tenTrieuChung.setText(patientQuestion.getCauHoi());
        int checkedValue = questions.get(position).getIsCheck();
        // Only isCheck == 1 shows the checked icon; any other value shows unchecked.
        int background = R.drawable.ic_uncheck;
        if (checkedValue == 1) {
            background = R.drawable.ic_check;
        }
        ivChonItem.setBackgroundResource(background);

        // A new listener is attached on every bind, so a recycled row always acts on the question
        // at its current position.
        layoutTrieuChung.setOnClickListener(new SymptomCheckListener(this, patientQuestion, ivChonItem, position));

        return convertView;
    }

    public interface SymptomSelectionListener {
        void onQuestionChecked(PatientQuestion patientQuestion);
        void onQuestionUnchecked(PatientQuestion patientQuestion);
    }
}
