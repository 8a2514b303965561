/*
 * Stand-in for com.ceyuim.db.IMDBAdapter (the com.ceyuim IM / weibo library, not served). Written from the
 * app's calls: the library's local SQLite store, per signed-in user ("owner"):
 *   talk    the chat messages, one row each; a conversation is keyed by talk_id (the other user's id,
 *           or the group's id). is_read 0 marks a message not read yet.
 *   grp     the groups the user saved to the address book.
 *   friend  the user's friends, as last loaded.
 * All SQL takes its values as parameters.
 */
package com.ceyuim.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ceyuim.model.ChatModel;
import com.ceyuim.model.FriendModel;
import com.ceyuim.model.GroupModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IMDBAdapter {

    private static final String DB_NAME = "ceyuim.db";
    private static final int DB_VERSION = 1;

    private static IMDBAdapter instance;

    private final SQLiteOpenHelper helper;

    private IMDBAdapter(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE talk (_id INTEGER PRIMARY KEY AUTOINCREMENT, talk_id TEXT, order_id TEXT,"
                        + " chat_grp_id TEXT, title TEXT, u_id TEXT, avatar TEXT, u_name TEXT, text TEXT,"
                        + " img_url TEXT, voice_url TEXT, time TEXT, to_uid TEXT, is_read INTEGER,"
                        + " sendflag INTEGER, userflag INTEGER, owner TEXT)");
                db.execSQL("CREATE TABLE grp (_id INTEGER PRIMARY KEY AUTOINCREMENT, chat_grp_id TEXT, title TEXT,"
                        + " names TEXT, icon TEXT, owner TEXT)");
                db.execSQL("CREATE TABLE friend (_id INTEGER PRIMARY KEY AUTOINCREMENT, u_id TEXT, u_name TEXT,"
                        + " avatar TEXT, owner TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized IMDBAdapter createDBAdapter(Context context) {
        if (instance == null) {
            instance = new IMDBAdapter(context);
        }
        return instance;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    // ---- talk ----

    /** Stores one chat message; gives its row id (db_id). */
    public synchronized long addTalk(String talk_id, String chat_grp_id, String title, String u_id, String avatar,
            String u_name, String text, String img_url, String voice_url, String time, String to_uid, int is_read,
            int sendflag, int userflag, String owner) {
        return addLDTalk(talk_id, null, chat_grp_id, title, u_id, avatar, u_name, text, img_url, voice_url, time,
                to_uid, is_read, sendflag, userflag, owner);
    }

    /** Stores one order (LD talk) message, which also carries its order id; gives its row id. */
    public synchronized long addLDTalk(String talk_id, String order_id, String chat_grp_id, String title,
            String u_id, String avatar, String u_name, String text, String img_url, String voice_url, String time,
            String to_uid, int is_read, int sendflag, int userflag, String owner) {
        ContentValues v = new ContentValues();
        v.put("talk_id", nz(talk_id));
        v.put("order_id", order_id);
        v.put("chat_grp_id", nz(chat_grp_id));
        v.put("title", title);
        v.put("u_id", u_id);
        v.put("avatar", avatar);
        v.put("u_name", u_name);
        v.put("text", text);
        v.put("img_url", img_url);
        v.put("voice_url", voice_url);
        v.put("time", time);
        v.put("to_uid", to_uid);
        v.put("is_read", is_read);
        v.put("sendflag", sendflag);
        v.put("userflag", userflag);
        v.put("owner", nz(owner));
        return helper.getWritableDatabase().insert("talk", null, v);
    }

    /** Number of messages not read yet, over all users on this device. */
    public synchronized int queryTalkCount() {
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM talk WHERE is_read = 0", null);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /**
     * The latest message of each of the owner's conversations, newest first, each with the number of its
     * unread messages. The user's own id is given twice by the callers: as owner and as the id whose own
     * messages are not conversations of their own.
     */
    public synchronized List<ChatModel> queryTalkLast(String owner, String selfId) {
        List<ChatModel> list = new ArrayList<ChatModel>();
        Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT t.*, (SELECT COUNT(*) FROM talk u WHERE u.owner = t.owner AND u.talk_id = t.talk_id"
                        + " AND u.is_read = 0) AS unread FROM talk t WHERE t.owner = ? AND t.talk_id <> ?"
                        + " AND t._id = (SELECT MAX(_id) FROM talk m WHERE m.owner = t.owner AND m.talk_id = t.talk_id)"
                        + " ORDER BY t._id DESC",
                new String[] {nz(owner), nz(selfId)});
        try {
            while (c.moveToNext()) {
                ChatModel m = readTalk(c);
                m.setUnReadNum(c.getInt(c.getColumnIndex("unread")));
                list.add(m);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * The latest {@code count} messages of one of the owner's conversations (talk_id: the other user's
     * id or the group's id), oldest first.
     */
    public synchronized ArrayList<ChatModel> queryTalk(String talk_id, String owner, int count) {
        ArrayList<ChatModel> list = new ArrayList<ChatModel>();
        Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT * FROM talk WHERE owner = ? AND talk_id = ? ORDER BY _id DESC LIMIT ?",
                new String[] {nz(owner), nz(talk_id), String.valueOf(count)});
        try {
            while (c.moveToNext()) {
                list.add(0, readTalk(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** Marks every message of the conversation as read. */
    public synchronized void updateTalkRead(String talk_id, String owner) {
        ContentValues v = new ContentValues();
        v.put("is_read", 1);
        helper.getWritableDatabase().update("talk", v, "owner = ? AND talk_id = ? AND is_read = 0",
                new String[] {nz(owner), nz(talk_id)});
    }

    private static ChatModel readTalk(Cursor c) {
        ChatModel m = new ChatModel();
        m.setDb_id(c.getString(c.getColumnIndex("_id")));
        m.setF_uid(c.getString(c.getColumnIndex("talk_id")));
        m.setOrder_id(c.getString(c.getColumnIndex("order_id")));
        m.setChat_grp_id(c.getString(c.getColumnIndex("chat_grp_id")));
        m.setTitle(c.getString(c.getColumnIndex("title")));
        m.setU_id(c.getString(c.getColumnIndex("u_id")));
        m.setAvatar(c.getString(c.getColumnIndex("avatar")));
        m.setU_name(c.getString(c.getColumnIndex("u_name")));
        m.setText(c.getString(c.getColumnIndex("text")));
        m.setImg_url(c.getString(c.getColumnIndex("img_url")));
        m.setVoice_url(c.getString(c.getColumnIndex("voice_url")));
        m.setTime(c.getString(c.getColumnIndex("time")));
        m.setHasVoice(m.getVoice_url() != null && m.getVoice_url().length() > 0);
        m.setSendflag(c.getInt(c.getColumnIndex("sendflag")));
        m.setUserflag(c.getInt(c.getColumnIndex("userflag")));
        return m;
    }

    /**
     * Deletes a conversation of the owner: the group's when chat_grp_id is set, else the one with user
     * u_id.
     */
    public synchronized void deleteTalkById(String chat_grp_id, String u_id, String owner) {
        String talkId = chat_grp_id != null && chat_grp_id.length() > 0 ? chat_grp_id : u_id;
        helper.getWritableDatabase().delete("talk", "owner = ? AND talk_id = ?", new String[] {nz(owner), nz(talkId)});
    }

    public synchronized void deleteTalkByGrp(String chat_grp_id, String owner) {
        helper.getWritableDatabase().delete("talk", "owner = ? AND chat_grp_id = ?",
                new String[] {nz(owner), nz(chat_grp_id)});
    }

    public synchronized void updateTalkSendFlagByID(String db_id, int sendflag) {
        ContentValues v = new ContentValues();
        v.put("sendflag", sendflag);
        helper.getWritableDatabase().update("talk", v, "_id = ?", new String[] {nz(db_id)});
    }

    // ---- grp ----

    /** Saves the group to the owner's address book, or updates it when it is there. */
    public synchronized void addUpdateGrp(String chat_grp_id, String title, String names, String icon, String owner) {
        ContentValues v = new ContentValues();
        v.put("chat_grp_id", nz(chat_grp_id));
        v.put("title", title);
        v.put("names", names);
        v.put("icon", icon);
        v.put("owner", nz(owner));
        SQLiteDatabase db = helper.getWritableDatabase();
        int n = db.update("grp", v, "chat_grp_id = ? AND owner = ?", new String[] {nz(chat_grp_id), nz(owner)});
        if (n == 0) {
            db.insert("grp", null, v);
        }
    }

    public synchronized boolean queryGrpById(String chat_grp_id, String owner) {
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT 1 FROM grp WHERE chat_grp_id = ? AND owner = ?",
                new String[] {nz(chat_grp_id), nz(owner)});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /**
     * The saved group as a conversation row (chat_grp_id, title, u_name = the members' names, avatar =
     * icon); a group not saved but chatted in gives its latest message's title (names and icon empty);
     * null when neither.
     */
    public synchronized ChatModel queryGrp(String chat_grp_id, String owner) {
        Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT chat_grp_id, title, icon, names FROM grp WHERE chat_grp_id = ? AND owner = ?"
                        + " UNION ALL SELECT * FROM (SELECT chat_grp_id, title, '', '' FROM talk"
                        + " WHERE chat_grp_id = ? AND owner = ? ORDER BY _id DESC LIMIT 1)",
                new String[] {nz(chat_grp_id), nz(owner), nz(chat_grp_id), nz(owner)});
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            ChatModel m = new ChatModel();
            m.setChat_grp_id(c.getString(0));
            m.setF_uid(c.getString(0));
            m.setTitle(c.getString(1));
            m.setAvatar(c.getString(2));
            m.setU_name(c.getString(3));
            return m;
        } finally {
            c.close();
        }
    }

    public synchronized void deleteGrpById(String chat_grp_id, String owner) {
        helper.getWritableDatabase().delete("grp", "chat_grp_id = ? AND owner = ?",
                new String[] {nz(chat_grp_id), nz(owner)});
    }

    public synchronized ArrayList<GroupModel> queryGrpIdsByUid(String owner) {
        ArrayList<GroupModel> list = new ArrayList<GroupModel>();
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT chat_grp_id, title FROM grp WHERE owner = ? ORDER BY _id",
                new String[] {nz(owner)});
        try {
            while (c.moveToNext()) {
                list.add(new GroupModel(c.getString(0), c.getString(1)));
            }
        } finally {
            c.close();
        }
        return list;
    }

    // ---- friend ----

    /** Stores a friend of the owner, or updates the stored one. */
    public synchronized void addFriend(String u_id, String u_name, String avatar, String owner) {
        ContentValues v = new ContentValues();
        v.put("u_id", nz(u_id));
        v.put("u_name", u_name);
        v.put("avatar", avatar);
        v.put("owner", nz(owner));
        SQLiteDatabase db = helper.getWritableDatabase();
        int n = db.update("friend", v, "u_id = ? AND owner = ?", new String[] {nz(u_id), nz(owner)});
        if (n == 0) {
            db.insert("friend", null, v);
        }
    }

    /** The owner's stored friends by user id. */
    public synchronized HashMap<String, FriendModel> queryFriendAll(String owner) {
        HashMap<String, FriendModel> map = new HashMap<String, FriendModel>();
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT u_id, u_name, avatar FROM friend WHERE owner = ?",
                new String[] {nz(owner)});
        try {
            while (c.moveToNext()) {
                FriendModel f = new FriendModel();
                f.setU_id(c.getString(0));
                f.setU_name(c.getString(1));
                f.setAvatar(c.getString(2));
                map.put(f.getU_id(), f);
            }
        } finally {
            c.close();
        }
        return map;
    }
}
