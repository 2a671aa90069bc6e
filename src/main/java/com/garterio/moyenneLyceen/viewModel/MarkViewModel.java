/*
 * Exposes mark operations to the UI layer as an AndroidViewModel that builds one MarkRepository
 * from the Application and forwards every call to it unchanged, so callers never touch the
 * repository directly.
 */
package com.garterio.moyenneLyceen.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garterio.moyenneLyceen.object.Mark;
import com.garterio.moyenneLyceen.repository.MarkRepository;

import java.util.List;

public class MarkViewModel extends AndroidViewModel {
    /**
     * Created once in the constructor and shared by every method below; it is public, so other
     * code can also call it directly.
     */
    public MarkRepository markRepository;

    public MarkViewModel(@NonNull Application application) {
        super(application);
        markRepository = new MarkRepository(application);
    }

    public void insert(Mark mark) {
        markRepository.insert(mark);
    }

    public void update(Mark mark) {
        markRepository.update(mark);
    }

    public void delete(Mark mark) {
        markRepository.delete(mark);
    }

    public void deleteAllMarksBySubject(int idSubject) {
        markRepository.deleteAllMarksBySubject(idSubject);
    }

    public void deleteAllMarksBySubjectName(String subjectName) {
        markRepository.deleteAllMarksBySubjectName(subjectName);
    }

    /**
     * Callers observe the returned LiveData instead of receiving a list directly.
     */
    public LiveData<List<Mark>> getAllMarksBySubject(int idSubject) {
        return markRepository.getAllMarksBySubject(idSubject);
    }

    public void deleteAllMarks() {
        markRepository.deleteAllMarks();
    }

    /**
     * Unlike getAllMarksBySubject, this hands back a plain double straight from the repository
     * rather than an observable value.
     */
    public double getMoyenneBySubject(int idSubject){
        return markRepository.getMoyenneBySubject(idSubject);
    }
}
