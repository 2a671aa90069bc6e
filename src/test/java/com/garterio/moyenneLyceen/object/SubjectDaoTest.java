/*
 * Tests SubjectDao on the shared database under Robolectric and empties every table before each
 * test. The tests insert subjects and wait on the LiveData queries through LiveDataValues.await.
 * They check order and value equality, an update made through a copy, each delete path, and the
 * averages per term and overall.
 */
package com.garterio.moyenneLyceen.object;

import static com.garterio.moyenneLyceen.LiveDataValues.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;

@RunWith(RobolectricTestRunner.class)
public class SubjectDaoTest {

    private SubjectDao dao;

    @Before
    public void setUp() {
        // getInstance keeps one database per process, so without clearAllTables rows from an
        // earlier test would show up here.
        MoyenneDatabase database = MoyenneDatabase.getInstance(RuntimeEnvironment.getApplication());
        database.clearAllTables();
        dao = database.subjectDao();
    }

    /**
     * Waits for the exact count, because the first emission may come before the inserts or deletes
     * have landed.
     */
    private List<Subject> ofTrimestre(int trimestre, int count) throws InterruptedException {
        return await(dao.getAllSubjectsByTrimestre(trimestre), subjects -> subjects.size() == count);
    }

    @Test
    public void subjectsOfATrimestre() throws InterruptedException {
        Subject maths = new Subject(1, "Maths", 2, 14.0);
        dao.insert(maths);
        dao.insert(new Subject(1, "Anglais", 1, null));
        dao.insert(new Subject(2, "Physique", 3, 11.0));

        List<Subject> first = ofTrimestre(1, 2);
        // The test expects rows in insertion order and equality by value, including a subject
        // whose score is null.
        assertEquals(maths, first.get(0));
        assertEquals(new Subject(1, "Anglais", 1, null), first.get(1));
        // The set lookup also expects hashCode to agree with equals for a Subject built from
        // scratch.
        assertTrue(new HashSet<>(first).contains(new Subject(1, "Anglais", 1, null)));
        assertEquals("Physique", ofTrimestre(2, 1).get(0).getName());
        await(dao.getAllSubjects(), subjects -> subjects.equals(first));

        Subject stored = dao.getAllSubjectsByName("Maths").get(0);
        // The copy has to keep the stored id, so that update changes the same row instead of
        // missing it.
        Subject copy = new Subject(stored);
        assertEquals(stored.getId(), copy.getId());
        copy.setScore(17.0);
        dao.update(copy);
        Subject read = dao.getAllSubjectsByName("Maths").get(0);
        assertEquals(stored.getId(), read.getId());
        assertEquals(17.0, read.getScore(), 0);

        // Deleting one subject as an entity and the other by name empties term 1;
        // deleteAllSubjects then empties term 2.
        dao.delete(read);
        dao.deleteSubjectByName("Anglais");
        ofTrimestre(1, 0);
        dao.deleteAllSubjects();
        ofTrimestre(2, 0);
    }

    /**
     * Exact == comparison works here because each expected average is exactly representable as a
     * double.
     */
    private static void awaitMoyenne(LiveData<Double> moyenne, double expected) throws InterruptedException {
        await(moyenne, value -> value != null && value == expected);
    }

    @Test
    public void averagesAcrossSubjects() throws InterruptedException {
        // Both averages are expected to be null when no subject has a score, whether the table is
        // empty or holds only null-scored subjects.
        assertNull(await(dao.getMoyenneGenerale(), Objects::isNull));
        dao.insert(new Subject(1, "Anglais", 5, null));
        assertNull(await(dao.getMoyenneByTrimestre(1), Objects::isNull));

        dao.insert(new Subject(1, "Maths", 2, 12.0));
        dao.insert(new Subject(1, "Physique", 1, 15.0));
        dao.insert(new Subject(2, "Maths", 1, 8.0));

        // Term 1 gives (12×2 + 15×1)/(2+1) = 39/3 = 13. The null-scored Anglais with factor 5 must
        // be left out, or the divisor would change.
        awaitMoyenne(dao.getMoyenneByTrimestre(1), 13);
        awaitMoyenne(dao.getMoyenneByTrimestre(2), 8);
        // The overall average weights every scored subject: (24 + 15 + 8)/(2+1+1) = 47/4 = 11.75.
        awaitMoyenne(dao.getMoyenneGenerale(), 11.75);
    }
}
