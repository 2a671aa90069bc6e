/*
 * Room data-access interface for subject_table: writes, deletes by name, live weighted averages
 * overall and per trimestre, and subject lists per trimestre or by name.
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
public interface SubjectDao {

    @Insert
    void insert(Subject subject);

    @Update
    void update(Subject subject);

    @Delete
    void delete(Subject subject);

    @Query("DELETE FROM subject_table")
    void deleteAllSubjects();

    @Query("DELETE FROM subject_table where name = :subject")
    void deleteSubjectByName(String subject);

    /**
     * NULL scores are left out of both sums, so the factor of an ungraded subject does not pull
     * the average down: 12 (factor 2) and NULL (factor 3) give 24 / 2 = 12.
     */
    @Query("SELECT SUM(score * factor) / sum(factor) FROM subject_table WHERE score IS NOT NULL")
    LiveData<Double> getMoyenneGenerale();

    @Query("SELECT SUM(subject_table.score * subject_table.factor) / sum(subject_table.factor) FROM subject_table  WHERE trimestre = :id AND subject_table.score IS NOT NULL")
    LiveData<Double> getMoyenneByTrimestre(int id);

    /**
     * Returns only subjects of trimestre 1.
     */
    @Query("SELECT * FROM subject_table where trimestre = 1")
    LiveData<List<Subject>> getAllSubjects();

    @Query("SELECT * FROM subject_table WHERE trimestre = :id")
    LiveData<List<Subject>> getAllSubjectsByTrimestre(int id);

    /**
     * Returns a plain List, so the query runs synchronously on the calling thread.
     */
    @Query("SELECT * FROM subject_table where name = :subject")
    List<Subject> getAllSubjectsByName(String subject);

}
