/*
 * Builds a modal statistics window: a scrolling list with the trophy3 image, a header row, a white
 * divider and one row for each of ten AI levels, followed by a close button. Each level row loads
 * a fresh PlayerStats keyed "ia" plus the level number and shows its first, second and third place
 * counts through formatStat. StatsRow lays out four columns at fixed fractions of one shared row
 * width.
 */
package app.ui;

import app.dialog.ModalWindow;
import app.promo.StringUtil;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

public class StatsDialog extends ModalWindow {
    UiManager game;

    public StatsDialog(UiManager game) {
        super(game.translate("window_stats_title"), game.getSkin(), "dialog");
        this.game = game;
    }

    @Override
    public Bounds computeBounds(Stage stage) {
        float coverage = 0.99F;
        return new Bounds(160.0F, 160.0F, stage.getWidth() * coverage, stage.getHeight() * coverage);
    }

    @Override
    public void buildContent(Stage stage) {
        float sw = stage.getWidth();
        Math.round(sw * (sw > stage.getHeight()?0.8F:0.92F));
        // pad is half a grid unit, with five times that at the top; gridSize 40 gives 20 on the
        // sides and 100 on top.
        float pad = this.game.gridSize * 0.5F;
        this.pad(pad);
        this.padTop(5.0F * pad);
        Skin skin = this.getSkin();
        Table body = new Table(skin);
        // The body row expands to fill the window, and the close-button row below keeps its
        // natural size.
        this.add(body).expand().fill();
        this.row();
        Table trophySection = new Table(skin);
        this.add(trophySection);
        Table topTrophies = new Table();
        float topTrophySize = this.game.uiScale * 4.0F;
        Image trophyImage = new Image(this.game.getAssets().findUiRegion("trophy3"));
        trophyImage.setScaling(Scaling.fit);
        topTrophies.add(trophyImage).size(topTrophySize, topTrophySize).pad(pad / 2.0F).padBottom(pad);
        // Two 1x1 pixmaps become textures: the white one is stretched into the divider under the
        // header, the other fills the dark background of each level row. Both pixmaps are disposed
        // once their textures exist.
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.WHITE);
        pixmap.fill();
        Pixmap pixmap2 = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap2.setColor(new Color(538976320));
        pixmap2.fill();
        SpriteDrawable dark = new SpriteDrawable(new Sprite(new Texture(pixmap2)));

        Table playerStats = new Table(skin);
        playerStats.add(topTrophies);
        playerStats.row().pad(pad / 2.0F);

        // All rows share one width of 31 UI units, so their four columns line up.
        float rowWidth = this.game.uiScale * 31.0F;
        StatsRow title = new StatsRow(skin);
        title.populate(rowWidth, this.game.translate("window_stats_label1"), this.game.translate("window_stats_label2"),
                this.game.translate("window_stats_label3"), this.game.translate("window_stats_label4"), null, true);

        playerStats.row();
        playerStats.add(title).width(rowWidth).padLeft(pad / 4.0F).padRight(pad / 4.0F).padTop(pad / 4.0F);
        playerStats.row();
        // Divider height is a tenth of the icon size but never under 1.
        playerStats.add(new Image(new Texture(pixmap))).size(rowWidth, Math.max(1.0F, this.game.iconSize / 10.0F)).pad(pad / 4.0F);
        pixmap.dispose();
        pixmap2.dispose();

        // Levels 1 through 10 each get a row, named by AiLogic.levelName, with all three values
        // taken against the same total.
        for(int row = 1; row <= 10; ++row) {
            PlayerStats stats = new PlayerStats(this.game, "ia" + row);
            stats.load();
            String stat1 = this.formatStat(stats.firstPlaces, stats.total());
            String stat2 = this.formatStat(stats.secondPlaces, stats.total());
            String stat3 = this.formatStat(stats.thirdPlaces, stats.total());
            StatsRow statRow = new StatsRow(skin);
            statRow.populate(rowWidth, AiLogic.levelName(row), stat1, stat2, stat3, dark, false);
            playerStats.row();
            playerStats.row();
            playerStats.add(statRow).width(rowWidth).padLeft(pad / 4.0F).padRight(pad / 4.0F).padTop(pad);
        }

        ScrollPane scrollPane = new ScrollPane(playerStats, skin, "scrollpane_transparent");
        // Only vertical scrolling is allowed.
        scrollPane.setScrollingDisabled(true, false);
        body.add(scrollPane);
        TextButton closeButton = new TextButton(this.game.translate("but_label_close"), skin, "button_big");
        closeButton.addListener(new StatsCloseListener(this));
        // The close button is enlarged to 1.5 times its width and 1.3 times its height.
        trophySection.add(closeButton).size(closeButton.getWidth() * 1.5F, closeButton.getHeight() * 1.3F).padTop(pad);
    }

    /**
     * Yields an empty string when the count or the total is 0. Otherwise it writes the formatted
     * count, then the result of StringUtil.format(total, val, 0, true) in parentheses, colored
     * #AAAAAA through libgdx color markup; the closing [] restores the previous color.
     */
    String formatStat(int val, int total) {
        if(val != 0 && total != 0) {
            String left = "" + StringUtil.format(val);
            StringBuilder sb = new StringBuilder();
            sb.append(left);
            sb.append(" [#AAAAAA](");
            sb.append(StringUtil.format(total, val, 0, true));
            sb.append(")[]");
            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * One row of four labels: the name at 21% of the width and three centered values at 26% each,
     * 99% in all. The header flag only moves the value labels from label_tiny to label_small; null
     * texts show empty.
     */
    public class StatsRow extends Table {
        Skin skin;

        public StatsRow(Skin skin) { super(skin); this.skin = skin; }

        public void populate(float width, String name, String v1, String v2, String v3, Drawable bkg, boolean header) {
            if(bkg != null) {
                this.setBackground(bkg);
            }

            // Padding is a quarter of 2% of the width: a width of 620 gives 3.1 on each side.
            float minWidth = width / 50.0F;
            String statLabelStyle = header?"label_small":"label_tiny";
            Label labName = new Label(name == null?"":name, skin, "label_small");
            labName.setColor(Color.WHITE);
            labName.setAlignment(Align.left);
            this.add(labName).width(0.21F * width);
            Label label1 = new Label(v1 == null?"":v1, skin, statLabelStyle);
            label1.setColor(Color.WHITE);
            label1.setAlignment(Align.center);
            this.add(label1).width(0.26F * width);
            Label label2 = new Label(v2 == null?"":v2, skin, statLabelStyle);
            label2.setColor(Color.WHITE);
            label2.setAlignment(Align.center);
            this.add(label2).width(0.26F * width);
            Label label3 = new Label(v3 == null?"":v3, skin, statLabelStyle);
            label3.setColor(Color.WHITE);
            label3.setAlignment(Align.center);
            this.add(label3).width(0.26F * width);
            this.pad(minWidth / 4.0F);
        }
    }
}
