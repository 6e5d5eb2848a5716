/*
 * Represents one article as received from the server through Gson. It is shown as a row in the
 * sticky-header list and passed between components as a Parcelable. Only the annotated fields come
 * from JSON; shouldSticky is set by the app and reported to the list adapter through
 * shouldSticky(). Two getters return derived values: getImageUrl adds the server prefix, and
 * getDatePublished rebuilds the raw timestamp as display text. The parcel carries the raw fields.
 */
package com.jalverel.jalverel.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalverel.jalverel.R;
import com.jalverel.jalverel.appsettings.MainApplication;
import com.jalverel.jalverel.handlers.DateHandler;

import java.util.Date;

import tellh.com.stickyheaderview_rv.adapter.DataBean;
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;

public class Article extends DataBean implements Parcelable
{

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("categoryTitle")
    private String categoryTitle;
    @Expose
    @SerializedName("subCategoryTitle")
    private String subCategoryTitle;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("datePublished")
    private String datePublished;
    /**
     * The JSON key author maps to the field authors.
     */
    @Expose
    @SerializedName("author")
    private String authors;
    @Expose
    @SerializedName("articleLink")
    private String articleLink;

    /**
     * This field has no Gson annotations. It is set through setShouldSticky and is false until
     * that is called.
     */
    private boolean shouldSticky;

    public Article(){}

    public Article(String id, String categoryTitle, String subCategoryTitle, String title, String imageUrl,
                   String datePublished, String authors, String articleLink)
    {
        this.id = id;
        this.categoryTitle = categoryTitle;
        this.subCategoryTitle = subCategoryTitle;
        this.title = title;
        this.imageUrl = imageUrl;
        this.datePublished = datePublished;
        this.authors = authors;
        this.articleLink = articleLink;
    }

    public String getSubCategoryTitle()
    {
        return subCategoryTitle;
    }

    public void setSubCategoryTitle(String subCategoryTitle)
    {
        this.subCategoryTitle = subCategoryTitle;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getImageUrl()
    {
        // The stored value is a path relative to MainApplication.prefixUrl. A null path gives the
        // prefix followed by the text null.
        return MainApplication.prefixUrl + imageUrl;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public String getDatePublished()
    {
        // The parsed Date is used only for the weekday name. Everything else is cut from the raw
        // string, which must follow yyyy-MM-dd HH:mm:ss.
        Date date = DateHandler.convertStringToDate(this.datePublished);
        String day_name = DateHandler.getDayNameFromDate(date);

        // Dropping the last three characters removes :ss. Splitting on the space separates the
        // date part from HH:mm.
        String[] crunch_date = datePublished.substring(0, datePublished.length() - 3).split(" ");
        String[] crunch_datum = crunch_date[0].split("-");

        String month = crunch_datum[1];
        // Only one leading zero is stripped. Month 03 becomes 3, day 09 becomes 9, hour 09:30
        // becomes 9:30, and 00:15 becomes 0:15.
        if(month.startsWith("0"))
            month = month.substring(1);

        String day = crunch_datum[2];
        if(day.startsWith("0"))
            day = day.substring(1);

        String hour = crunch_date[1];
        if(hour.startsWith("0"))
            hour = hour.substring(1);

        // The result has the form weekday, day.month.year, hour:minute.
        return day_name + ", " + day + "." + month + "." + crunch_datum[0] + ", " + hour;
    }

    public void setDatePublished(String datePublished)
    {
        this.datePublished = datePublished;
    }

    public String getAuthors()
    {
        return authors;
    }

    public void setAuthors(String authors)
    {
        this.authors = authors;
    }

    public String getArticleLink()
    {
        return articleLink;
    }

    public void setArticleLink(String articleLink)
    {
        this.articleLink = articleLink;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setShouldSticky(boolean shouldSticky) {
        this.shouldSticky = shouldSticky;
    }

    /**
     * This is the same layout that UserArticleViewBinder inflates for article rows.
     */
    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter stickyHeaderViewAdapter)
    {
        return R.layout.news_basic_layout_item;
    }

    @Override
    public boolean shouldSticky() {
        return this.shouldSticky;
    }

    public static final Parcelable.Creator<Article> CREATOR = new Parcelable.Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    /**
     * Fields are read in exactly the order writeToParcel writes them. Changing one side without
     * the other shifts every later field.
     */
    protected Article(Parcel in)
    {
        id = in.readString();
        categoryTitle = in.readString();
        subCategoryTitle = in.readString();
        title = in.readString();
        imageUrl = in.readString();
        datePublished = in.readString();
        authors = in.readString();
        articleLink = in.readString();
        // The flag travels as one byte; any nonzero value means true.
        shouldSticky = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(categoryTitle);
        dest.writeString(subCategoryTitle);
        dest.writeString(title);
        // This writes the raw relative path, not getImageUrl, so a round trip through a Parcel
        // does not add the prefix twice.
        dest.writeString(imageUrl);
        dest.writeString(datePublished);
        dest.writeString(authors);
        dest.writeString(articleLink);
        dest.writeByte((byte) (shouldSticky ? 1 : 0));
    }
}
