/*
 * Drives MarkViewModel on the shared database, which is emptied before each test. The tests cover
 * reading back every column, updating by id, deleting, the weighted average of a subject, bulk
 * deletes by id, by name and of all marks, and writes whose target row is missing or already
 * taken.
 */
package com.garterio.moyenneLyceen.viewModel;

import static com.garterio.moyenneLyceen.LiveDataValues.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.database.sqlite.SQLiteConstraintException;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.garterio.moyenneLyceen.object.Mark;
import com.garterio.moyenneLyceen.object.MoyenneDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MarkViewModelTest {

    private MarkViewModel viewModel;

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        MoyenneDatabase.getInstance(application).clearAllTables();
        // A fresh ViewModelStore per test means the factory builds a new MarkViewModel each time
        // instead of reusing one.
        viewModel = new ViewModelProvider(new ViewModelStore(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(MarkViewModel.class);
    }

    private List<Mark> marksOf(int idSubject, int count) throws InterruptedException {
        return await(viewModel.getAllMarksBySubject(idSubject), marks -> marks.size() == count);
    }

    @Test
    public void marksOfASubject() throws InterruptedException {
        viewModel.insert(new Mark(1, "Maths", 2, 12, 0, 20));
        viewModel.insert(new Mark(1, "Maths", 1, 15, 0, 20));
        viewModel.insert(new Mark(2, "Physique", 1, 8, 0, 10));

        // Only subject 1's two marks come back; subject 2's mark is filtered out.
        List<Mark> marks = marksOf(1, 2);
        Mark first = marks.get(0);
        assertEquals("Maths", first.getSubjectName());
        assertEquals(1, first.getIdSubject());
        assertEquals(2, first.getFactor(), 0);
        assertEquals(12, first.getScore(), 0);
        assertEquals(0, first.getMin(), 0);
        assertEquals(20, first.getMax(), 0);
        assertEquals(15, marks.get(1).getScore(), 0);

        // Built from scratch but given the stored id, so update rewrites factor, score and max in
        // that row instead of adding a row.
        Mark changed = new Mark(1, "Maths", 3, 18, 0, 40);
        changed.setId(first.getId());
        viewModel.update(changed);
        // Waits for the emission where the first mark already shows the new score of 18.
        Mark read = await(viewModel.getAllMarksBySubject(1), list -> list.get(0).getScore() == 18).get(0);
        assertEquals(first.getId(), read.getId());
        assertEquals(3, read.getFactor(), 0);
        assertEquals(40, read.getMax(), 0);

        viewModel.delete(read);
        // Deleting the updated row leaves only the mark scored 15.
        assertEquals(15, marksOf(1, 1).get(0).getScore(), 0);
    }

    @Test
    public void subjectAverage() {
        viewModel.insert(new Mark(1, "Maths", 2, 12, 0, 20));
        viewModel.insert(new Mark(1, "Maths", 1, 15, 0, 20));

        // (12×2 + 15×1)/(2+1) = 39/3 = 13; the small tolerance allows for floating rounding.
        assertEquals(13, viewModel.getMoyenneBySubject(1), 1e-9);
        // A subject with no marks is expected to give 0.
        assertEquals(0, viewModel.getMoyenneBySubject(2), 0);
    }

    @Test
    public void removingMarksInBulk() throws InterruptedException {
        viewModel.insert(new Mark(1, "Maths", 1, 12, 0, 20));
        viewModel.insert(new Mark(2, "Physique", 1, 15, 0, 20));
        viewModel.insert(new Mark(3, "Anglais", 1, 9, 0, 20));

        // Each bulk delete must touch only its own subject, so subject 3 keeps its mark until
        // deleteAllMarks.
        viewModel.deleteAllMarksBySubject(1);
        marksOf(1, 0);
        viewModel.deleteAllMarksBySubjectName("Physique");
        marksOf(2, 0);
        marksOf(3, 1);

        viewModel.deleteAllMarks();
        marksOf(3, 0);
    }

    @Test
    public void writesThatMatchNoRowLeaveTheTable() throws InterruptedException {
        viewModel.insert(new Mark(1, "Maths", 1, 12, 0, 20));
        Mark stored = marksOf(1, 1).get(0);

        Mark clash = new Mark(1, "Maths", 1, 5, 0, 20);
        clash.setId(stored.getId());
        // Inserting with an id that is already in use is expected to throw rather than overwrite
        // the stored row.
        assertThrows(SQLiteConstraintException.class, () -> viewModel.insert(clash));
        Mark unknown = new Mark(1, "Maths", 1, 12, 0, 20);
        unknown.setId(stored.getId() + 1);
        // Deleting an id that is not stored, and deleting by a null name, are both expected to
        // leave the table as it was.
        viewModel.delete(unknown);
        viewModel.deleteAllMarksBySubjectName(null);

        // A score still at 12 shows that none of the three writes changed the stored row.
        assertEquals(12, marksOf(1, 1).get(0).getScore(), 0);
    }
}
