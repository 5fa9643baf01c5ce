/*
 * Click listener that asks the top bar's screen to show its overlay on the stage of the given
 * table, which is read at click time.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MenuButtonListener extends ClickListener {
	final TopBarPanel owner;
    final Table table;
	MenuButtonListener(TopBarPanel owner, Table table) {
		this.owner = owner;
		this.table = table;
	}
    @Override
    public void clicked(InputEvent event, float x, float y) {
    	owner.screen.showOverlay(table.getStage());
    }
}
