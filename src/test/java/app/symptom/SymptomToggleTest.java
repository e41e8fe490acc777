/*
 * Drives SymptomAdapter under Robolectric. Rows come from getView, and taps go to each row's
 * R.id.reLayoutItemTrieuChung view. The test reads back each question's isCheck and what the
 * SymptomSelectionListener was told, and checks that drawing a row notifies no data-set observer.
 */
package app.symptom;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.PatientQuestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Declaring symptoms and comorbidities before a consultation: a tap toggles the answer and reports it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SymptomToggleTest {

    @Test
    public void tapChecksAnUncheckedQuestionAndUnchecksACheckedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PatientQuestion fever = new PatientQuestion();
        fever.setCauHoi("Sốt");
        PatientQuestion cough = new PatientQuestion();
        cough.setCauHoi("Ho");
        // Cough starts checked (1), so its first tap must go the other way: it unchecks and
        // reports with a minus sign.
        cough.setIsCheck(1);
        ArrayList<PatientQuestion> questions = new ArrayList<>();
        questions.add(fever);
        questions.add(cough);
        List<String> reported = new ArrayList<>();
        // The listener records "+" or "-" before the question text, so the list keeps both the
        // direction and the order of every report.
        SymptomAdapter adapter = new SymptomAdapter(activity, questions, new SymptomAdapter.SymptomSelectionListener() {
            @Override
            public void onQuestionChecked(PatientQuestion q) {
                reported.add("+" + q.getCauHoi());
            }

            @Override
            public void onQuestionUnchecked(PatientQuestion q) {
                reported.add("-" + q.getCauHoi());
            }
        });

        // A null convertView makes the adapter build a fresh row for position 0.
        View feverRow = adapter.getView(0, null, new FrameLayout(activity));
        feverRow.findViewById(R.id.reLayoutItemTrieuChung).performClick();
        assertEquals(1, fever.getIsCheck());
        feverRow.findViewById(R.id.reLayoutItemTrieuChung).performClick();
        assertEquals(0, fever.getIsCheck());
        // A recycled row is rebound to its new question.
        View coughRow = adapter.getView(1, feverRow, new FrameLayout(activity));
        // Passing feverRow as convertView for position 1 means this tap must act on cough; if the
        // row kept fever's binding, fever would flip to 1 and "+Sốt" would be reported instead.
        coughRow.findViewById(R.id.reLayoutItemTrieuChung).performClick();
        assertEquals(0, cough.getIsCheck());
        assertEquals(List.of("+Sốt", "-Sốt", "-Ho"), reported);
    }

    @Test
    public void drawingARowLeavesTheListSettled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener is null here, so drawing a row must work without one.
        SymptomAdapter adapter = new SymptomAdapter(activity, new ArrayList<>(List.of(new PatientQuestion())), null);
        List<String> changes = new ArrayList<>();
        adapter.registerDataSetObserver(new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                changes.add("changed");
            }
        });
        adapter.getView(0, null, new FrameLayout(activity));
        assertEquals(List.of(), changes);
    }
}
