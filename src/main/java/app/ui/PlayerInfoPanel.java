/*
 * Builds the player strip shown during a match. setUp paints a translucent background over the
 * given area of the panel. On its first call, updateMoveLabels builds one row per player: a disc,
 * an avatar, a name label and a score label. On every call it rewrites the label text from the
 * GameRecord. setUp must run first, because updateMoveLabels reads the area, assets and UiManager
 * it stores. The two label arrays, indexed by slot, carry the actors from the first build to later
 * text updates.
 */
package app.ui;

import app.dialog.LabelAttacher;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class PlayerInfoPanel
{
	final BaseScreen screen;
	Rectangle area;
	/**
	 * Name labels by slot index, null until the first updateMoveLabels call; in one-player mode
	 * only index 0 is filled.
	 */
	Label[] moveLabels;
	/**
	 * Score labels by slot index, or the move-count label in one-player mode; filled alongside
	 * moveLabels.
	 */
	Label[] valueLabels;
	Table panel;
	AssetLoader assets;
	UiManager game;

	public PlayerInfoPanel(final BaseScreen screen)
	{
		this.screen = screen;
	}

	public void setUp(final UiManager game, final Table panel, final Rectangle area)
	{
		this.game = game;
		assets = game.getAssets();
		this.area = area;
		this.panel = panel;

		// A 1x1 pixmap of one colour becomes a texture that the Image stretches over the whole
		// area; the Texture keeps its own copy, so the pixmap is disposed right after.
		Pixmap pm = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pm.setColor(new Color(0x20206080));
		pm.fill();

		Image background = new Image(new Texture(pm));
		pm.dispose();
		background.setPosition(area.x, area.y);
		background.setSize(area.width, area.height);
		panel.addActor(background);

		int w = Gdx.graphics.getWidth();


	}

	public void updateMoveLabels(final GameRecord gr)
	{
		final float gridSize = game.gridSize;
		// mode 3: single-player puzzle
		final boolean isOnePlayer = gr.mode == 3;
		final int numPlayers = (isOnePlayer ? 1 : 2);

		// The actors are built only once; later calls reuse them and change only their text.
		if (moveLabels == null || valueLabels == null)
		{
			moveLabels = new Label[2];
			valueLabels = new Label[2];

			final float h = area.getHeight();
			float f = 0.85f;
			// Icons are 85% of the strip height and centred vertically, e.g. h = 100 gives h0 = 85
			// and y0 = y + 50 - 42.5 = y + 7.5.
			float h0 = h * f;
			float x = area.x;
			float y = area.y;
			float y0 = y + (h / 2.0f) - (h0 / 2.0f);

			for (int i = 0; i < numPlayers; i++)
			{
				float slotWidth = (area.width / 2.0f);
				// Each player gets half the width, inset a quarter grid; with width 800 and
				// gridSize 40, slot 1 starts at x + 400 + 10.
				float x0 = x + (slotWidth * i) + (gridSize / 4.0f);

				final String iconKey = gr.slots[i].iconKey;
				final String playerName = gr.slots[i].name;

				{
					// player disc
					Actor icon = new Image(assets.boardSetAtlas.findRegion("disc" + (i + 1)));
					icon.setSize(h0 * 1.4f, h0 * 1.4f);
					// The disc is 1.4 times the icon height and sits 0.2 h0 lower, so it overhangs
					// the strip; x0 then moves past it so the avatar follows.
					icon.setPosition(x0, y0 - (0.19999999f * h0));
					panel.addActor(icon);

					x0 += icon.getWidth();
				}

				final Actor avatarIcon;
				{
					// avatar icon
					avatarIcon = new Image(assets.getAvatarRegion(iconKey));
					avatarIcon.setSize(h0, h0);
					avatarIcon.setPosition(x0, y0);
					panel.addActor(avatarIcon);

					x0 += avatarIcon.getWidth();
				}

				{
					// player name
					String styleName = "label_outline_med";

					Label label = new Label(playerName + ":", game.getSkin(), styleName);
					label.setX(x0 + gridSize / 4.0f);
					LabelAttacher.attach(label, avatarIcon);
					panel.addActor(label);
					moveLabels[i] = label;
					// x0 advances by the width of the "name:" text at creation, so the score label
					// lands one gridSize past the name.
					x0 += label.getWidth();
				}

				{
					// player score, empty in puzzle mode
					String scoreText = (isOnePlayer ? "" : "" + gr.slots[i].tokens);
					String styleName = (isOnePlayer ? "label_small" : "label_outline_med");

					Label label = new Label(scoreText, game.getSkin(), styleName);
					label.setX(x0 + gridSize);
					LabelAttacher.attach(label, avatarIcon);
					panel.addActor(label);
					valueLabels[i] = label;
				}
			}

		}

		// Text is refreshed only when the record has a state and exactly two slots.
		if (gr != null && gr.state != null && gr.slots != null && gr.slots.length == 2)
		{
			for (int i = 0; i < numPlayers; i++)
			{
				final String tag;
				{
					// highlight the active player
					boolean activeSlot = (gr.state.getStatus() == 0 && gr.state.turn ==(i + 1));
					tag = (activeSlot ? "[#90FF90]" : "[#FFFFFF]");
				}

				String name = gr.slots[i].name;
				String score = "" + gr.slots[i].tokens;
				moveLabels[i].setText(tag + name + ":[]");

				if (isOnePlayer == false)
				{
					// 2 player
					valueLabels[i].setText(tag + score + "[]");
				}
				else
				{
					// 1 player
					int maxMoves = gr.limits.used;
					score = "(" + game.translate("puzzles_moves1") + " " + maxMoves + " " + game.translate("puzzles_moves2") + ")";
					valueLabels[i].setText(score);
				}
			}
		}
	}
}
