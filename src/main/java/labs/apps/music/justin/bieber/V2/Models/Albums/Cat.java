/*
 * Plain data holder for an album: image, name, item count and total views. It can be built empty
 * and filled through setters, or built in one step.
 */
package labs.apps.music.justin.bieber.V2.Models.Albums;

public class Cat {
    private String ImgAlbum,NameAlbum;
    private long count,totalViews;

    public Cat() {

    }

    /**
     * The argument order (image, count, views, name) differs from the field order, and the two
     * strings sit at opposite ends.
     */
    public Cat(String imgAlbum,long count,long totalViews,String nameAlbum) {

        ImgAlbum = imgAlbum;
        this.count=count;
        this.totalViews = totalViews;
        NameAlbum = nameAlbum;
    }

    public long getCount() {
        return count;
    }

    public String getImgAlbum() {
        return ImgAlbum;
    }

    public String getNameAlbum() {
        return NameAlbum;
    }

    public long getTotalViews() {
        return totalViews;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setImgAlbum(String imgAlbum) {
        ImgAlbum = imgAlbum;
    }

    public void setNameAlbum(String nameAlbum) {
        NameAlbum = nameAlbum;
    }

    public void setTotalViews(long totalViews) {
        this.totalViews = totalViews;
    }
}
