package com.garterio.moyenneLyceen.object;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's Room database, one instance per process. MarkDao is implemented by hand in
 * MarkDao_Impl, so markDao() is concrete and Room generates only SubjectDao's implementation.
 */
@Database(entities = {Subject.class, Mark.class}, version = 1, exportSchema = false)
public abstract class MoyenneDatabase extends RoomDatabase {

    private static MoyenneDatabase instance;

    public abstract SubjectDao subjectDao();

    public MarkDao markDao() {
        return new MarkDao_Impl(this);
    }

    public static synchronized MoyenneDatabase getInstance(Context context) {
        if (instance == null) {
            // MarkViewModel.getMoyenneBySubject reads on the caller's thread, the main one.
            instance = Room.databaseBuilder(context.getApplicationContext(), MoyenneDatabase.class, "moyenne_database")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
