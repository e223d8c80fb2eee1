/*
 * Data holder for a home screen with three lists: banner, grid and list. Each list has a getter
 * and setter and is null until set. BanBean pairs a url with a title, and GridBean pairs an int
 * image with a title.
 */
package com.lanvetia.entity;

import java.util.List;

/**
 * 首页数据：轮播图、模块、嘉宾列表
 */
public class HomeBean {

    /**
     * The setters do not copy their lists, so the caller and this bean share the same list object.
     */
    private List<BanBean> banner;
    private List<GridBean> grid;
    private List<TeacherKefu> list;

    public List<BanBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BanBean> banner) {
        this.banner = banner;
    }

    public List<GridBean> getGrid() {
        return grid;
    }

    public void setGrid(List<GridBean> grid) {
        this.grid = grid;
    }

    public List<TeacherKefu> getList() {
        return list;
    }

    public void setList(List<TeacherKefu> list) {
        this.list = list;
    }

    /**
     * 轮播图：图片地址和标题
     */
    public static class BanBean {
        private String url;
        private String title;

        public BanBean(String url, String title) {
            this.url = url;
            this.title = title;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * 模块：图标资源和名称
     */
    public static class GridBean {
        private int image;
        private String title;

        /**
         * Both nested beans are fixed at construction, because neither has setters.
         */
        public GridBean(int image, String title) {
            this.image = image;
            this.title = title;
        }

        public int getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }
    }
}
