/*
 * Provides SQLite access for a quiz that ships a prebuilt database in its assets, copies it into
 * the app's database folder on first run, then reads levels, questions and users and records
 * per-user progress. createDataBase must run before any read. Reads go through openDataBase, which
 * opens read-only, while writes replace the shared myDataBase with getWritableDatabase. Several
 * methods close myDataBase afterwards, and the aggregate query methods use it as they find it, so
 * they depend on a caller such as getLevels having opened it. Level order and unlock thresholds
 * come from resources keyed by Languages.
 */
package com.brirotor.soccerlogoquiz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends SQLiteOpenHelper for its file handling only; the tables come from the copied asset file,
 * so the helper's create and upgrade hooks do nothing.
 */
public class DataProvider extends SQLiteOpenHelper   {

    /**
     * One name serves both the asset file and the file under the context's database path, so
     * copyDataBase, checkDataBase and openDataBase all work on the same file.
     */
    public static final String DATABASE_NAME = "footballogos.db";

    //User table variables

    private final String InsUser4Args= "INSERT INTO User(name,hints,language,profile) VALUES ([0],[1],[2],[3])";

    /**
     * Column names here and below must match the schema inside the asset database, since no code
     * in this class creates tables.
     */
    public static final String USER_TABLE="User";
    public static final String USER_ID="id";
    public static final String USER_NAME="name";
    public static final String USER_HINTS="hints";
    public static final String USER_LANGUAGE="language";
    public static final String USER_PROFILE="profile";

    //User_Question table variables

    public static final String USER_QUESTIONS_TABLE="User_Question";
    /**
     * Holds one row per user and question pair; Save looks the row up by both ids before choosing
     * between update and insert.
     */
    public static final String USER_QUESTIONS_USER_ID="userID";
    public static final String USER_QUESTIONS_QUESTION_ID="questionID";
    public static final String USER_QUESTIONS_DISCOVERED_LETTERS="discovered_letters";
    public static final String USER_QUESTIONS_SCORE="score";
    /**
     * The four hider columns are stored inverted: Save writes 0 when the question's flag is true
     * and 1 when it is false, and getQuestions reads 0 back as true.
     */
    public static final String USER_QUESTIONS_HIDER1="hider1";
    public static final String USER_QUESTIONS_HIDER2="hider2";
    public static final String USER_QUESTIONS_HIDER3="hider3";
    public static final String USER_QUESTIONS_HIDER4="hider4";



    //Level table variables

    public static final String LEVEL_TABLE="Level";
    /**
     * There is one label column per language code; getLevels picks the column that matches the
     * current user's language.
     */
    public static final String LEVEL_ID="id";
    public static final String LEVEL_LABEL_EN="label_en";
    public static final String LEVEL_LABEL_ES="label_es";
    public static final String LEVEL_LABEL_NL="label_nl";
    public static final String LEVEL_LABEL_PT="label_pt";
    public static final String LEVEL_LABEL_ZH="label_zh";
    public static final String LEVEL_LABEL_FR="label_fr";
    public static final String LEVEL_LABEL_DE="label_de";
    public static final String LEVEL_LABEL_IT="label_it";
    public static final String LEVEL_LABEL_JA="label_ja";
    public static final String LEVEL_LABEL_AR="label_ar";
    public static final String LEVEL_LABEL_TR="label_tr";

    //Question table variables
    public static final String QUESTION_TABLE="Question";
    public static final String QUESTION_LETTERS="letters";
    public static final String QUESTION_ID="id";
    public static final String QUESTION_WORD="label";
    public static final String QUESTION_IMAGE="photo";
    public static final String QUESTION_LEVEL="levelID";


    /**
     * This connection is shared: openDataBase sets it read-only, the write methods replace it, and
     * several methods close it, so whether it is open changes from call to call.
     */
    private SQLiteDatabase myDataBase = null;

    private final Context myContext;

    /**
     * Passes version 1 to the helper; the content comes from the asset copy, not from onCreate.
     */
    public DataProvider(Context context) {

        super(context, DATABASE_NAME, null, 1);
        this.myContext = context;
    }

    /**
     * Left empty because the schema and rows arrive through copyDataBase, so there is nothing to
     * build here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Empty, so raising the version number in the constructor would change no tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Delegates unchanged; the write methods store the result in myDataBase, so after a write the
     * shared field and the helper's own connection are the same object.
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    /**
     * True only if the file at the context's database path opens read-only. The test connection is
     * closed at once, so nothing stays open.
     */
    private boolean checkDataBase(){

        SQLiteDatabase checkDB = null;

        try{
            String myPath = myContext.getDatabasePath(DATABASE_NAME).getPath();
            // Opening a file that is not there throws SQLiteException, which leaves checkDB null.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        }catch(SQLiteException e){

            //database does't exist yet.

        }

        if(checkDB != null){

            checkDB.close();

        }

        return checkDB != null;
    }


    /**
     * Opens the database.
     */
    public void openDataBase(){

        //Open the database, again once a save or check has closed it
        if(myDataBase == null || !myDataBase.isOpen())
        {
            String myPath = myContext.getDatabasePath(DATABASE_NAME).getPath();
            // Read-only, so inserts and updates must use getWritableDatabase instead, which
            // replaces this connection.
            myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        }

    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     */
    private void copyDataBase() throws IOException{

        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DATABASE_NAME);

        // Path to the context's database file
        String outFileName = myContext.getDatabasePath(DATABASE_NAME).getPath();

        //Open the database file as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop; with a non-empty buffer it never
        // returns 0 before then.
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }


    /**
     * Closes the shared connection first, then lets the helper close the one it holds.
     */
    @Override
    public synchronized void close() {

        if(myDataBase != null)
            myDataBase.close();

        super.close();

    }


    /**
     * Must run before any read. On first launch it copies the asset file into place; later
     * launches find the file through checkDataBase and skip the copy. A failed copy is only
     * logged.
     */
    public void createDataBase(){

        boolean dbExist = checkDataBase();

        if(dbExist){
            //do nothing - database already exist
            Log.d("CreateDB", "Already Exists !");
        }else{

            //By calling this method the context's database folder is created. The empty database
            //it opens there is closed and deleted, with its journal, so that none of it hides ours.
            this.getReadableDatabase();
            close();
            SQLiteDatabase.deleteDatabase(myContext.getDatabasePath(DATABASE_NAME));

            try {

                copyDataBase();
                Log.d("CreateDB", "Created Successfully !");

            } catch (IOException e) {

                Log.d("CreateDB", "Error !");

            }
        }

    }

    /**
     * Get the user by id
     */
    public User getUser(int ID ) {

        // Stays null when no row has this id or when any step throws, so callers get null in both
        // cases.
        User resultUser=null;
        try{

            openDataBase();

            // The columns are requested in a fixed order and read back by index 0 to 3 below, so
            // the two lists must change together.
            Cursor c = myDataBase.query(USER_TABLE,new String[]{USER_NAME,USER_HINTS,USER_LANGUAGE,USER_PROFILE},USER_ID+"=?",new String[]{String.valueOf(ID)},null,null, null);

            if(c.moveToNext()) {

                String name=c.getString(0);
                int hints=c.getInt(1);
                String language=c.getString(2);
                 String profile=c.getString(3);

                resultUser=new User(ID,name,hints,language,profile);

            }
            c.close();

        }catch(Exception e)
        {

        }

        return resultUser;

    }

    /**
     * New user
     */
    public boolean newUser(User user) {
        // insert returns the new row id, or -1 without throwing when the insert fails; either
        // value is logged and passed to PreferencesProvider, and the result stays true.
        boolean executed = true;

        try
            {
                ContentValues values=new ContentValues();
                values.put(USER_NAME,user.getName());
                values.put(USER_HINTS,user.getHints());
                values.put(USER_LANGUAGE,user.getLanguage());
                values.put(USER_PROFILE,user.getImage());

                myDataBase=getWritableDatabase();

                int newId= (int) myDataBase.insert(USER_TABLE,null,values);

                Log.d("Data Provider", "User Created id=" +String.valueOf(newId));
                // Stores the new id so that getLevels can read it later through
                // PreferencesProvider.GetUserId.
                PreferencesProvider.SaveUserId(myContext,newId);

            }

            catch(Exception e)
            {
                //if is not possible to import User
                executed = false;
                Log.d("Data Provider (ERROR)",e.getMessage());
            }

        return executed;
    }

    /**
     * Overwrites all four user columns in the row matching user.getId(). It returns false only if
     * an exception is thrown, so an id that matches no row still returns true and is still saved
     * as the current id.
     */
    public boolean updateUser(User user) {
        boolean executed = true;

        try
        {
            ContentValues values=new ContentValues();
            values.put(USER_NAME,user.getName());
            values.put(USER_HINTS,user.getHints());
            values.put(USER_LANGUAGE,user.getLanguage());
            values.put(USER_PROFILE,user.getImage());

            myDataBase=getWritableDatabase();

            myDataBase.update(USER_TABLE,values,USER_ID+"=?",new String[]{String.valueOf(user.getId())});

            PreferencesProvider.SaveUserId(myContext,user.getId());

        }

        catch(Exception e)
        {
            //if is not possible to update User
            executed = false;
        }

        return executed;
    }

    /**
     * Get all users
     */
    public List<User> getUsers()
    {
        // Returns every row in table order, an empty list if there are none, or null if any step
        // throws.
        List<User> mlist=new ArrayList<User>();

        try
            {
                myDataBase=getWritableDatabase();

                // USER_ID comes last here, unlike in getUser, so it is read at index 4.
                Cursor c = myDataBase.query(USER_TABLE,new String[]{USER_NAME,USER_HINTS,USER_LANGUAGE,USER_PROFILE,USER_ID},null,null,null,null,null);

                while(c.moveToNext())
                {

                    String name=c.getString(0);
                    int hints=c.getInt(1);
                    String language=c.getString(2);
                    String profile=c.getString(3);
                    int id=c.getInt(4);
                    mlist.add(new User(id,name,hints,language,profile));
                }

                c.close();

            }
            catch(Exception ex)
            {
                mlist=null;
            }

        return mlist;
    }

    /**
     * Sums the user's scores over all of their progress rows. SUM over no rows gives NULL, which
     * getInt reads as 0. The query runs on myDataBase as earlier calls left it, without opening
     * it.
     */
    public int getScore(int userId) {

        int result=0;
        String Query = "SELECT SUM("+USER_QUESTIONS_SCORE+") FROM [" + USER_QUESTIONS_TABLE + "] WHERE "+USER_QUESTIONS_USER_ID+"=" + String.valueOf(userId);
        Cursor cursor = myDataBase.rawQuery(Query, null);

        if (cursor.moveToFirst()) {
            result=cursor.getInt(0);
            cursor.close();
        }

        return result;
    }

    /**
     * Checks if a user/question register exists
     * @return True if exists, false otherwise
     */
    public boolean user_question_exist(int userID, int questionID) {

        // Opens read-only if needed. When a row matches it closes the shared connection, and Save
        // then reopens it through getWritableDatabase.
        openDataBase();

        boolean UserExist = false;
        String Query = "Select * from ["+USER_QUESTIONS_TABLE+"] where " + USER_QUESTIONS_USER_ID + " = " + String.valueOf(userID) + " AND "+USER_QUESTIONS_QUESTION_ID+"=" + questionID;
        Cursor cursor = myDataBase.rawQuery(Query, null);

        // Any row for the pair counts as existing; getCount is the call that makes the query run.
        if (cursor.getCount() <= 0) {

            cursor.close();

            UserExist=false;

        }
        else
        {

            cursor.close();
            myDataBase.close();

            UserExist=true;

        }

        return UserExist;
    }

    /**
     * Save/Update a new Question
     */
    public void Save(Question user_question) {

        // Progress is keyed to User.CurrentUser rather than to a parameter, so that user must be
        // set before saving.
        int userId=User.CurrentUser.getId();

        // Updates when a row exists and inserts otherwise; both branches compute the progress
        // columns the same way.
        if(user_question_exist(userId,user_question.getId()))
            try {
                myDataBase=getWritableDatabase();

                ContentValues values=new ContentValues();
                values.put(USER_QUESTIONS_DISCOVERED_LETTERS,user_question.getDiscovered());
                // getScore, GetPointsByLevel and the answered counts all aggregate this column,
                // and a score above 0 is what marks a question as answered.
                values.put(USER_QUESTIONS_SCORE,user_question.CalculateScore());
                values.put(USER_QUESTIONS_HIDER1,user_question.isHider1()?0:1);
                values.put(USER_QUESTIONS_HIDER2,user_question.isHider2()?0:1);
                values.put(USER_QUESTIONS_HIDER3,user_question.isHider3()?0:1);
                values.put(USER_QUESTIONS_HIDER4,user_question.isHider4()?0:1);

                myDataBase.update(USER_QUESTIONS_TABLE,values,USER_QUESTIONS_USER_ID+"=? AND "+USER_QUESTIONS_QUESTION_ID+"=?",new String[]{String.valueOf(userId),String.valueOf(user_question.getId())});

                // Both branches close the connection afterwards, so the next read has to reopen
                // it.
                myDataBase.close();
            }catch(Exception ex){
                myDataBase.close();
            }
        else
        {
            try
            {
                myDataBase=getWritableDatabase();
                ContentValues values=new ContentValues();
                values.put(USER_QUESTIONS_USER_ID,userId);
                values.put(USER_QUESTIONS_QUESTION_ID,user_question.getId());
                values.put(USER_QUESTIONS_DISCOVERED_LETTERS,user_question.getDiscovered());
                values.put(USER_QUESTIONS_SCORE,user_question.CalculateScore());
                values.put(USER_QUESTIONS_HIDER1,user_question.isHider1()?0:1);
                values.put(USER_QUESTIONS_HIDER2,user_question.isHider2()?0:1);
                values.put(USER_QUESTIONS_HIDER3,user_question.isHider3()?0:1);
                values.put(USER_QUESTIONS_HIDER4,user_question.isHider4()?0:1);
                myDataBase.insert(USER_QUESTIONS_TABLE,null,values);
                myDataBase.close();
            }
            catch (Exception ex)
            {

            }

        }

    }

    /**
     * Counts this user's progress rows with a positive score. COUNT without GROUP BY always yields
     * one row, so the -1 default is not reached through the normal path.
     */
    public int GetTotalAnsweredQuestions(int userID) {
        int result = -1;
        String Query="Select COUNT("+USER_QUESTIONS_QUESTION_ID+") from ["+USER_QUESTIONS_TABLE+"] where "+USER_QUESTIONS_USER_ID+" = " + String.valueOf(userID)+ " AND "+USER_QUESTIONS_SCORE+">0";
        Cursor cursor = myDataBase.rawQuery(Query, null);

        if(cursor.moveToFirst())
        {
            result=cursor.getInt(0);
            cursor.close();
        }
        else
        {
            cursor.close();

            myDataBase.close();
        }
        return result;
    }

    /**
     * Counts the questions in one level; getLevels uses it as each level's total.
     */
    public int GetTotalQuestions(int levelID) {
        int result = -1;
        String Query="Select COUNT("+QUESTION_ID+") from "+QUESTION_TABLE+" where "+QUESTION_LEVEL+" = " + String.valueOf(levelID);
        Cursor cursor = myDataBase.rawQuery(Query, null);

        if(cursor.moveToFirst())
        {
            result=cursor.getInt(0);
            cursor.close();
        }
        else
        {
            cursor.close();

            myDataBase.close();
        }
        return result;
    }

    /**
     * Sums this user's scores over the level's questions, using a subquery on Question; with no
     * progress rows SUM is NULL, which is read as 0.
     */
    public int GetPointsByLevel(int userID, int levelID) {
        int result = -1;
        String Query="SELECT SUM("+USER_QUESTIONS_SCORE+") FROM ["+USER_QUESTIONS_TABLE+"] WHERE "+USER_QUESTIONS_QUESTION_ID+" IN (SELECT "+QUESTION_ID+" FROM "+QUESTION_TABLE+" WHERE "+QUESTION_LEVEL+"=" + String.valueOf(levelID)+") AND "+USER_QUESTIONS_USER_ID+"=" + String.valueOf(userID);
        Cursor cursor = myDataBase.rawQuery(Query, null);

        if(cursor.moveToFirst())
        {
            result=cursor.getInt(0);
            cursor.close();
        }
        else
        {
            cursor.close();

            myDataBase.close();
        }
        return result;
    }

    public int GetTotalAnsweredByLevel(int userID, int levelID) {
        int result = -1;

        // Each bracketed slot is filled by the replace calls below; for example, user 3 and level
        // 2 give "... WHERE UQ.userID=3 AND Q.levelID=2 AND UQ.score>0".
        final String QUERY="SELECT COUNT(Q.[0]) FROM [1] Q join [2] UQ ON Q.[0]=UQ.[3] WHERE UQ.[4]=[5] AND Q.[6]=[7] AND UQ.[8]>0";

        // Slots are replaced one at a time, which works only because no inserted name or number
        // contains another slot marker.
        String Query=QUERY.replace("[0]",QUESTION_ID).replace("[1]",QUESTION_TABLE).replace("[2]",USER_QUESTIONS_TABLE);
        Query=Query.replace("[3]",USER_QUESTIONS_QUESTION_ID).replace("[4]",USER_QUESTIONS_USER_ID).replace("[5]",String.valueOf(userID));
        Query=Query.replace("[6]",QUESTION_LEVEL).replace("[7]",String.valueOf(levelID)).replace("[8]",USER_QUESTIONS_SCORE);

        Cursor cursor = myDataBase.rawQuery(Query, null);

        if(cursor.moveToFirst())
        {
            result=cursor.getInt(0);
            cursor.close();
        }
        else
        {
            cursor.close();

            myDataBase.close();
        }
        return result;
    }


    /**
     * Deletes every progress row for all users. The DELETE runs when getCount steps the cursor,
     * and since a DELETE returns no result rows, the count test below decides the return value.
     */
    public boolean Reset() {
        boolean userExist = false;
        myDataBase=getWritableDatabase();
        String Query = "DELETE FROM " + USER_QUESTIONS_TABLE;
        Cursor cursor = myDataBase.rawQuery(Query, null);

        if (cursor.getCount() <= 0) {

            cursor.close();

            userExist = false;

        } else {

            cursor.close();

            myDataBase.close();

            userExist = true;

        }

        return userExist;

    }

    public List<Level> getLevels()
    {
        List<Level> mlist=new ArrayList<Level>();
        List<Level> mlistFinal=new ArrayList<Level>();
        // The user id for answered counts comes from preferences, while points and the label
        // language come from User.CurrentUser.
        int UserID=PreferencesProvider.GetUserId(myContext);

        // Index 1 receives the localized label column and index 2 always the English one, which,
        // lowercased, serves as the level's image name; an unlisted language code leaves index 1
        // null.
        String [] fields=new String[]{LEVEL_ID,null,LEVEL_LABEL_EN};

        switch(User.CurrentUser.getLanguage())
        {
            case "en":fields[1]=LEVEL_LABEL_EN;
                break;
            case "es":fields[1]=LEVEL_LABEL_ES;
                break;
            case "nl":fields[1]=LEVEL_LABEL_NL;
                break;
            case "pt":fields[1]=LEVEL_LABEL_PT;
                break;
            case "zh":fields[1]=LEVEL_LABEL_ZH;
                break;
            case "fr":fields[1]=LEVEL_LABEL_FR;
                break;
            case "de":fields[1]=LEVEL_LABEL_DE;
                break;
            case "it":fields[1]=LEVEL_LABEL_IT;
                break;
            case "ja":fields[1]=LEVEL_LABEL_JA;
                break;
            case "ar":fields[1]=LEVEL_LABEL_AR;
                break;
            case "tr":fields[1]=LEVEL_LABEL_TR;
                break;

            default:
                break;
        }

        try
        {
            openDataBase();

            Cursor c = myDataBase.query(LEVEL_TABLE,fields,null,null,null,null,null);

            while(c.moveToNext())
            {

                int id=c.getInt(0);
                String label=c.getString(1);
                String image=c.getString(2);
                image=image.toLowerCase();

                // Runs several more queries on the shared connection for each level, for its
                // total, its unlock threshold and the user's answered count.
                int total=GetTotalQuestions(id);
                int UnlockPoints=GetLevelUnlockPoints(id);
                int answered=GetTotalAnsweredByLevel(UserID,id);

                // A level is unlocked once the user's score over all levels reaches its threshold.
                // The first level in the language order has threshold 0, and a level missing from
                // the order gets -1.
                Level newLevel=new Level(id,
                        label,
                        answered
                        ,total,
                        image,
                        GetPointsByLevel(User.CurrentUser.getId(),id)
                        ,getScore(User.CurrentUser.getId())>=UnlockPoints,
                        UnlockPoints);

                mlist.add(newLevel);

            }

            c.close();


            // Reorders the levels by the resource order for the preferred language. Levels absent
            // from that order are dropped, and an id listed twice appears twice.
            int [] levelsMapByLanguage=GetLevelsMapByLanguage(PreferencesProvider.GetLanguage(myContext));

            for(int i=0;i<levelsMapByLanguage.length;i++) {

                for (int l=0;l<mlist.size();l++) {

                    if(mlist.get(l).getId()==levelsMapByLanguage[i]) {

                        mlistFinal.add(mlist.get(l));
                        break;

                    }
                }
            }
        }
        catch(Exception ex)
        {
            // Any failure, including a null image column, yields null rather than a partial list.
            mlistFinal=null;
        }

        return mlistFinal;
    }

    public List<Question> getQuestions(int levelId,int userId)
    {
        List<Question> mlist=new ArrayList<Question>();
        try
        {
            openDataBase();
            // The user is matched in the join, so the left join keeps questions the user has no
            // row for, also where another user has one; those rows have null progress columns,
            // which default below to score 0, no discovered letters and all hiders set.
            String Query = "SELECT "+QUESTION_WORD+","+QUESTION_LETTERS+","+QUESTION_IMAGE+","+USER_QUESTIONS_SCORE+","+USER_QUESTIONS_DISCOVERED_LETTERS+","+USER_QUESTIONS_HIDER1+","+USER_QUESTIONS_HIDER2+","+USER_QUESTIONS_HIDER3+","+USER_QUESTIONS_HIDER4+",id FROM Question Q left join ["+USER_QUESTIONS_TABLE+"] UQ on Q.id=UQ.questionID AND UQ.userID=? WHERE Q.levelID=?";
            // Parameters bind in the order the ? marks appear: userId first, then levelId.
            Cursor c = myDataBase.rawQuery(Query,new String[]{String.valueOf(userId),String.valueOf(levelId)});

            while(c.moveToNext())
            {

                String word=c.getString(0);
                String letters=c.getString(1);
                String image=c.getString(2);
                image=image.toLowerCase();
                int score=!c.isNull(3)?c.getInt(3):0;
                String discovered=!c.isNull(4)?c.getString(4):"";
                int hider1=!c.isNull(5)?c.getInt(5):0;
                int hider2=!c.isNull(6)?c.getInt(6):0;
                int hider3=!c.isNull(7)?c.getInt(7):0;
                int hider4=!c.isNull(8)?c.getInt(8):0;
                int id=c.getInt(9);
                // A question counts as answered when its stored score is nonzero.
                Question q=new Question(id,image,word,letters,discovered,score!=0,hider1==0,hider2==0,hider3==0,hider4==0);
                mlist.add(q);

            }
            c.close();
        }
        catch(Exception ex)
        {

        }

        // On failure the list keeps the rows read before the exception, instead of becoming null
        // as in getLevels.
        return mlist;
    }

    /**
     * Get the levels map by key language or returns default English value
     */
    public int [] GetLevelsMapByLanguage(Languages language)
    {

        String [] order;

        // Each resource is a comma-separated list of level ids in display order; for example,
        // "3,1,2" yields {3,1,2}.
        switch(language)
        {
            case en: order=myContext.getString(R.string.english_order).split(",");
                break;
            case es: order=myContext.getString(R.string.spanish_order).split(",");
                break;
            case nl: order=myContext.getString(R.string.dutch_order).split(",");
                break;
            case pt: order=myContext.getString(R.string.portuguese_order).split(",");
                break;
            case zh: order=myContext.getString(R.string.chinese_order).split(",");
                break;
            case fr: order=myContext.getString(R.string.french_order).split(",");
                break;
            case de: order=myContext.getString(R.string.german_order).split(",");
                break;
            case it: order=myContext.getString(R.string.italian_order).split(",");
                break;
            case ja: order=myContext.getString(R.string.japanese_order).split(",");
                break;
            case ar: order=myContext.getString(R.string.arabic_order).split(",");
                break;
            case tr: order=myContext.getString(R.string.turkish_order).split(",");
                break;

            default:order=myContext.getString(R.string.english_order).split(",");
                break;
        }

        int [] Ids=new int[order.length];

        for(int i=0;i<order.length;i++){
            // Integer.parseInt throws on any non-numeric entry, including spaces around the
            // commas, so the resource strings must hold bare digits.
            Ids[i]=Integer.parseInt(order[i]);
        }

        return Ids;

    }

    /**
     * Generate automatically the levels unlock scores by language returning an int array
     */
    public int [] GetLevelsPointsMapByLanguage(Languages language)
    {
        // scores[m-1] is the number of points between the level at position m-1 in the order and
        // the level at position m.
        int [] scores = myContext.getResources().getIntArray(R.array.scores);

        // The order used here comes from the language stored in PreferencesProvider.
        int[] levelsMap=GetLevelsMapByLanguage(PreferencesProvider.GetLanguage(myContext));

        int[] mapNew=new int[levelsMap.length];

        // Thresholds are running sums: with scores {10,20,...} the result is {0,10,30,...}. This
        // needs a non-empty order and at least one fewer score than order entries.
        mapNew[0]=0;

        for(int m=1;m<levelsMap.length;m++)
        {
            mapNew[m]=mapNew[m-1]+scores[m-1];
        }

        return mapNew;
    }

    /**
     * Gets the unlock points required to access a level
     */
    public int GetLevelUnlockPoints(int levelID)
    {
        // Stays -1 when the level id is not in the order.
        int unlockPoints = -1;

        //Get the levels map by selected language
        int[] levelsMap=GetLevelsMapByLanguage(PreferencesProvider.GetLanguage(myContext));

        //Get points map that unlock every level  by selected language
        int[] levelsScoresPoints=GetLevelsPointsMapByLanguage(PreferencesProvider.GetLanguage(myContext));

        // Position in the order links the two arrays: the level at index l needs
        // levelsScoresPoints[l] points.
        for(int l=0;l<levelsMap.length;l++)
        {
            if(levelsMap[l]==levelID)
            {
                unlockPoints=levelsScoresPoints[l];
                return unlockPoints;
            }
        }

        return unlockPoints;

    }
}
