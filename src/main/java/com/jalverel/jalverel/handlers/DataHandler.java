/*
 * Builds the list of MainButtonItem entries from the bundled asset main_data_links.json.
 * readJsonFile loads the whole asset as UTF-8 text, and getData parses that text as a JSON array.
 * Each element of the array becomes an item carrying its title and link strings. JSON errors are
 * printed and swallowed, so a bad entry or a bad array gives a partial or empty list.
 */
package com.jalverel.jalverel.handlers;

import android.content.Context;

import com.jalverel.jalverel.objects.MainButtonItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataHandler
{
    public static ArrayList<MainButtonItem> getData(Context mContext)
    {
        ArrayList<MainButtonItem> items = new ArrayList<>();
        JSONArray jArray = new JSONArray();

        try
        {
            String json = readJsonFile(mContext, "main_data_links.json");
            jArray = new JSONArray(json);

            for(int i = 0; i < jArray.length(); i++)
            {
                // Items are added one at a time. A JSONException on a later element stops the loop
                // but keeps the items already added, so a failure at index 2 returns items 0 and
                // 1.
                items.add(convertJsonObjectToMainButtonItem(jArray.getJSONObject(i), mContext));
            }
        }
        catch (JSONException ex)
        {
            ex.printStackTrace();
        }
        return items;
    }

    private static MainButtonItem convertJsonObjectToMainButtonItem(JSONObject jo, Context mContext)
    {
        MainButtonItem mbi = new MainButtonItem();
        try
        {
            // If title is missing, the exception is thrown before link is read, and both stay
            // unset. If only link is missing, the title is set. Either way the item is still
            // returned and added to the list.
            String string = jo.getString("title");
            mbi.setTitle(string);

            string = jo.getString("link");
            mbi.setLink(string);
        }
        catch (JSONException ex)
        {
            ex.printStackTrace();
        }
        return mbi;
    }

    private static String readJsonFile(Context mContext, String filename)
    {
        // This stays null when the asset can't be opened or read.
        String json = null;
        try
        {
            InputStream is = mContext.getAssets().open(filename);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
        return json;
    }
}
