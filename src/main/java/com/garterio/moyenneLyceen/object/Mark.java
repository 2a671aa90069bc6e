/*
 * Models one stored mark as a Room row of mark_table. The constructor sets every column except id;
 * the getters read the columns back. setId lets a caller point an update or delete at a row that
 * already exists.
 */
package com.garterio.moyenneLyceen.object;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of mark_table: one score of a subject, weighted by its factor and marked out of min to max.
 */
@Entity(tableName = "mark_table")
public class Mark {

    /**
     * Stays 0 after the constructor, so Room picks the next key on insert. A new object meant to
     * replace a stored row needs setId with that row's id first.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int idSubject;
    private double factor;
    private double score;
    private String subjectName;
    private double min;
    private double max;

    /**
     * The arguments come in a different order from the fields, with subjectName second: new
     * Mark(1, "Maths", 2, 12, 0, 20) is a 12 on a 0 to 20 scale with factor 2 for subject 1.
     */
    public Mark(int idSubject, String subjectName, double factor, double score, double min, double max) {
        this.idSubject = idSubject;
        this.subjectName = subjectName;
        this.factor = factor;
        this.score = score;
        this.min = min;
        this.max = max;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdSubject() {
        return idSubject;
    }

    public double getFactor() {
        return factor;
    }

    public double getScore() {
        return score;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }
}
