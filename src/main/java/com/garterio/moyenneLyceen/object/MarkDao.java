/*
 * Room data-access interface for mark_table: single-row insert, update and delete, bulk deletes by
 * subject id or by subject name, a live list of one subject's marks, and the factor-weighted
 * average of one subject's scores.
 */
package com.garterio.moyenneLyceen.object;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface MarkDao {

    @Insert
    void insert(Mark mark);

    @Delete
    void delete(Mark mark);

    @Update
    void update(Mark mark);

    @Query("DELETE FROM mark_table")
    void deleteAllMarks();

    @Query("DELETE FROM mark_table WHERE idSubject = :id")
    void deleteAllMarkBySubject(int id);

    @Query("DELETE FROM mark_table WHERE subjectName = :subject")
    void deleteAllMarkBySubjectName(String subject);

    @Query("SELECT * FROM mark_table WHERE idSubject = :id")
    LiveData<List<Mark>> getAllMarkBySubject(int id);

    /**
     * Each score counts factor times: marks of 12 (factor 2) and 18 (factor 1) give (24 + 18) / 3
     * = 14.
     */
    @Query("SELECT SUM(score * factor) / sum(factor) FROM mark_table WHERE idSubject =:id")
    double getMoyenneBySubject(int id);
}
