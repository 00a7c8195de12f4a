package me.nereo.multi_image_selector.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of pictures; its cover is the newest picture in it.
 */
public class Folder {
    public String name;
    public String path;
    public Image cover;
    public List<Image> images = new ArrayList<>();

    public Folder(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
