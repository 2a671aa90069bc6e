package com.garterio.moyenneLyceen.object;

import android.util.Log;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Entity(tableName = "subject_table")
public class Subject {

    @PrimaryKey(autoGenerate = true) //Genere automatiquement les id
    private int id;
    private String name;
    /**
     * The score is boxed so a subject can exist without one; the SubjectDao averages leave NULL
     * scores out.
     */
    private Double score;
    private double factor;
    private int trimestre;

    //Constructeur d'une matiere classique
    public Subject(int trimestre, String name, double factor, Double score) {
        this.name = name;
        this.score = score;
        this.factor = factor;
        this.trimestre = trimestre;
    }

    //Copie parfaite de la matiere
    public Subject(Subject sub){
        // The id is copied too, so an update made with the copy targets the same row.
        this.trimestre = sub.getTrimestre();
        this.name = sub.getName();
        this.factor = sub.getFactor();
        this.score = sub.getScore();
        this.id = sub.getId();
    }



    @Override
    public String toString() {
        return "Subject{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", score=" + score +
                ", factor=" + factor +
                ", trimestre=" + trimestre +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        Subject other = (Subject) obj;
        Log.d("sub", "equals: " + other.toString());
        Log.d("current", "equals: " + this.getFactor() + " " + this.getScore() +" " + this.getName());
        // Only content is compared, not id, so a stored row and an unsaved Subject with the same
        // name, factor, score and trimestre count as equal; score uses Objects.equals because it
        // may be null.
        return  other.getFactor() == this.getFactor()
                && other.getTrimestre() == this.getTrimestre()
                && Objects.equals(other.getScore(), this.getScore())
                && other.getName().equals(this.getName());
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal subjects get the same hash
        // code.
        return Objects.hash(factor, trimestre, score, name);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public double getFactor() {
        return factor;
    }

    public void setFactor(double factor) {
        this.factor = factor;
    }

    public int getTrimestre() {
        return trimestre;
    }

    public void setTrimestre(int trimestre) {
        this.trimestre = trimestre;
    }
}
