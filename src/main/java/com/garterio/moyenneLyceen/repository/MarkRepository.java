/*
 * Passes each mark insert, update, delete and query straight to the MarkDao of the single app
 * database, adding no checks, caching or threads of its own. One DAO is taken when the repository
 * is built and used for its whole life.
 */
package com.garterio.moyenneLyceen.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.garterio.moyenneLyceen.object.Mark;
import com.garterio.moyenneLyceen.object.MarkDao;
import com.garterio.moyenneLyceen.object.MoyenneDatabase;

import java.util.List;

/**
 * Hands MarkViewModel's calls on to the app database's MarkDao.
 */
public class MarkRepository {
    /**
     * MoyenneDatabase.markDao() builds a new MarkDao_Impl on every call, so the constructor
     * fetches one and keeps it here.
     */
    private MarkDao markDao;

    public MarkRepository(Application application) {
        markDao = MoyenneDatabase.getInstance(application).markDao();
    }

    public void insert(Mark mark) {
        markDao.insert(mark);
    }

    public void update(Mark mark) {
        markDao.update(mark);
    }

    public void delete(Mark mark) {
        markDao.delete(mark);
    }

    public void deleteAllMarksBySubject(int idSubject) {
        markDao.deleteAllMarkBySubject(idSubject);
    }

    public void deleteAllMarksBySubjectName(String subjectName) {
        markDao.deleteAllMarkBySubjectName(subjectName);
    }

    /**
     * Room fills this LiveData once it is observed and sends the list again after each change to
     * the table.
     */
    public LiveData<List<Mark>> getAllMarksBySubject(int idSubject) {
        return markDao.getAllMarkBySubject(idSubject);
    }

    public void deleteAllMarks() {
        markDao.deleteAllMarks();
    }

    /**
     * Returns a plain double at once, not LiveData. MarkViewModelTest expects 13 for scores 12 and
     * 15 with factors 2 and 1, and 0 for a subject with no marks.
     */
    public double getMoyenneBySubject(int idSubject) {
        return markDao.getMoyenneBySubject(idSubject);
    }
}
