/*
 * Process-wide access to the bundled en.db SQLite database. On first use, copyDb copies the asset
 * into the app's database folder, opens it and caches the handle, and every query method goes
 * through it with the application context. Rows from records become AlbumModel lists, either
 * favorites or one category. loadHomeData groups classify rows by the fixed category ids, and
 * updateCollectState writes a favorite flag back.
 */
package com.melrivel.english.entity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.melrivel.english.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LanguageDataManager {

    private SQLiteDatabase database;
    private static final String DBNAME = "en.db";
    private static final String LANGUAGE_TYPE = "en";
    /**
     * Category ids for the home screen; their order fixes the order of the inner lists that
     * loadHomeData returns.
     */
    private static final int CATES[] = new int[]{1, 52, 398, 537, 725, 921, 1028};

    /**
     * The instance is built when getInstance first touches Holder, and class initialization makes
     * sure that happens only once, even across threads.
     */
    private static final class Holder {
        private static final LanguageDataManager instance = new LanguageDataManager();

    }

    public static LanguageDataManager getInstance() {
        return Holder.instance;
    }

    private LanguageDataManager() {
    }

    /**
     * Desc:初始化数据库
     */
    public SQLiteDatabase copyDb(Context context) {
        // Once opened, the handle is reused, so later calls skip all file work.
        if (database != null) {
            return database;
        }
        String pathStr = context.getDatabasePath(DBNAME).getParent();
        String path = pathStr + "/" + DBNAME;
        File f = new File(path);
        //数据库已存在，直接打开
        if (f.exists()) {
            Log.i("test", "存在数据库");
            database = SQLiteDatabase.openOrCreateDatabase(f, null);
            return database;
        } else {
            File pathFile = new File(pathStr);
            Log.i("test", "pathStr=" + pathFile);
            // mkdir creates only the last folder and fails if it already exists; the outcome is
            // only logged, and the copy is attempted either way.
            if (pathFile.mkdir()) {
                Log.i("test", "创建成功");
            } else {
                Log.i("test", "创建失败");
            }
        }
        try {
            InputStream is = context.getAssets().open(DBNAME);
            Log.i("test", "" + is);
            FileOutputStream fos = new FileOutputStream(f);
            byte[] buffer = new byte[1024];
            int count = 0;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // count bytes actually read, up to 1024.
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            fos.flush();
            fos.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Calls itself again so the exists branch opens the newly copied file and stores it in
        // database.
        return copyDb(context);
    }

    public List getCollects() {
        List list = new ArrayList();
        SQLiteDatabase db = copyDb(App.getAppContext());
        Cursor cursor = db.rawQuery("select * from records where isfavorite = '1'", null);
        // moveToFirst is false when no rows match, so an empty list comes back.
        if (cursor.moveToFirst()) {
            do {
                AlbumModel model = new AlbumModel();
                model.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                model.setCid(cursor.getInt(cursor.getColumnIndex("cid")));
                model.setZh(cursor.getString(cursor.getColumnIndex("zh")));
                model.setEn(cursor.getString(cursor.getColumnIndex("en")));
                model.setIsfavorite(cursor.getInt(cursor.getColumnIndex("isfavorite")));
                list.add(model);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Same mapping as getCollects, but for the rows of one category id.
     */
    public List getMusicByCid(int cid) {
        List list = new ArrayList();
        SQLiteDatabase db = copyDb(App.getAppContext());
        Cursor cursor = db.rawQuery("select * from records where cid = '" + cid + "'", null);
        if (cursor.moveToFirst()) {
            do {
                AlbumModel model = new AlbumModel();
                model.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                model.setCid(cursor.getInt(cursor.getColumnIndex("cid")));
                model.setZh(cursor.getString(cursor.getColumnIndex("zh")));
                model.setEn(cursor.getString(cursor.getColumnIndex("en")));
                model.setIsfavorite(cursor.getInt(cursor.getColumnIndex("isfavorite")));
                list.add(model);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public ArrayList<ArrayList> loadHomeData() {
        ArrayList<AlbumModel> listAll = new ArrayList<>();
        SQLiteDatabase db = copyDb(App.getAppContext());
        Cursor cursor = db.rawQuery("select * from classify", null);
        if (cursor.moveToFirst()) {
            do {
                // 遍历Cursor对象，取出数据
                AlbumModel album = new AlbumModel();
                // isfavorite is not read here, so these models keep 0.
                album.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                album.setCid(cursor.getInt(cursor.getColumnIndex("cid")));
                album.setZh(cursor.getString(cursor.getColumnIndex("zh")));
                album.setEn(cursor.getString(cursor.getColumnIndex("en")));
                listAll.add(album);
            } while (cursor.moveToNext());
        }
        cursor.close();

        ArrayList<ArrayList> list = new ArrayList<>();

        // Builds one inner list per CATES entry by scanning all rows: a classify row whose cid is
        // 398 lands in the list at index 2. Rows whose cid is not in CATES are left out, and an id
        // with no rows still gets an empty list, so the result always holds CATES.length lists.
        for (int i = 0; i < CATES.length; i++) {
            ArrayList<AlbumModel> categoryList = new ArrayList<>();
            Iterator<AlbumModel> iterator = listAll.iterator();
            while (iterator.hasNext()) {
                AlbumModel model = iterator.next();
                if (model.getCid() == CATES[i]) {
                    categoryList.add(model);
                }
            }
            list.add(categoryList);
        }


        return list;
    }

    public void updateCollectState(int _id, int state) {
        SQLiteDatabase db = copyDb(App.getAppContext());
        // state is written as given; the music list passes 1 to collect a row and 0 to remove it.
        db.execSQL("update records set isfavorite=" + state + " where _id=" + _id);
    }
}
