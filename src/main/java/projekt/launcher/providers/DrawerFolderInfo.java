package projekt.launcher.providers;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawer folder: its title, its sort position, the flattened component names it holds and the
 * id of the drawer tab it belongs to (null for none).
 */
public final class DrawerFolderInfo {
    public String title = "";
    /** 0 unless set, so a folder without a position sorts by title among the others at 0. */
    public Integer position = 0;
    public List<String> contents = new ArrayList<>();
    public String tabIdForFolder;

    public void setTitle(String title) {
        this.title = title;
    }
}
