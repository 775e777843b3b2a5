/*
 * A clickable GUI button drawn from frames 0, 1 and 2 of its texture sheet. Each update reads
 * KGInput's left-mouse press and release flags and tests the mouse against one frame's rectangle.
 * A press over the button arms it, and a release still over it sets the flag that clicked()
 * reports. Optional sounds play on a press and when the pointer first enters.
 */
package com.alredor.entities.e2d.guis.buttons;

import com.alredor.Input.KGInput;
import com.alredor.audio.KGSound2D;
import com.alredor.entities.e2d.guis.GUIObject;
import com.alredor.entities.e2d.guis.GUITexture;
import com.alredor.kgengine.KGE;
import com.alredor.math.Vector2f;
import com.alredor.renderEngine.DisplayManager;

public class KGButton extends GUIObject {
	
	/**
	 * Full sheet size in units where the window spans 2, which is pixel size times 2 over window
	 * size.
	 */
	private float width;
	private float height;
	boolean buttonDown;
	boolean buttonUp;
	boolean buttonClicked;
	private KGSound2D hoverSound = null;
	private KGSound2D clickSound = null;
	private boolean hovering;
	/**
	 * Hover state from the previous update, so the hover sound plays once per entry and not on
	 * every frame.
	 */
	private boolean lastHovering;
	
	public KGButton(String textureFile,
					Vector2f position,
					Vector2f scale
				) {
		super(position, scale);
		//Three frames in one row: normal, hover, pressed
		texture = new GUITexture(textureFile, position, scale);
		getPosition().x = texture.getPosition().x;
		getPosition().y = texture.getPosition().y;
		texture.setFrameSheetCols(3);
		texture.setFrameSheetRows(1);
		// A 300-pixel-wide sheet in an 800-pixel window gives a width of 0.75.
		width = 2f * texture.getDimensions().x/DisplayManager.windowWidth;
		height = 2f * texture.getDimensions().y/DisplayManager.windowHeight;
		
		hovering = false;
		lastHovering = false;
	}
	
	public KGButton(String textureFile,
					Vector2f position,
					Vector2f scale,
					String HoverSoundFileName,
					String ClickSoundFileName
				) {
		super(position, scale);
		//Three frames in one row: normal, hover, pressed
		texture = new GUITexture(textureFile, position, scale);
		getPosition().x = texture.getPosition().x;
		getPosition().y = texture.getPosition().y;
		texture.setFrameSheetCols(3);
		texture.setFrameSheetRows(1);
		width = 2f * texture.getDimensions().x/DisplayManager.windowWidth;
		height = 2f * texture.getDimensions().y/DisplayManager.windowHeight;
		// An empty file name leaves that sound null, and update then skips it.
		if(!"".equals(HoverSoundFileName)) {
			hoverSound = KGE.createSound(HoverSoundFileName);
		}
		if(!"".equals(ClickSoundFileName)) {
			clickSound = KGE.createSound(ClickSoundFileName);
		}
		
		hovering = false;
		lastHovering = false;
	}
	
	@Override
	public void update() {
		if(KGInput.LMouseActivated) {
			if(mouseOverButton()) {
				buttonDown = true;
				texture.setFrameIndex(2);
				if(clickSound != null) {
					clickSound.play();
				}
			}else {
				// A press away from the button clears any earlier click.
				buttonClicked = false;
				buttonDown = false;
			}
		}else if(KGInput.LMouseDeactivated) {
			// Only a press that began on the button can become a click. buttonClicked then stays
			// true until a later press away from the button, or a press on it released elsewhere,
			// clears it.
			if(buttonDown) {
				buttonDown = false;
				if(mouseOverButton()) {
					buttonClicked = true;
					texture.setFrameIndex(0);
				}else {
					buttonClicked = false;
					buttonDown = false;
				}
			}
		}else {
			if(mouseOverButton()) {
				if(buttonDown) {
					texture.setFrameIndex(2);
				}else {
					hovering = true;
					if(hovering && hovering != lastHovering && hoverSound != null) {
						hoverSound.play();
					}
					lastHovering = hovering;
					texture.setFrameIndex(1);
				}
			}else {
				texture.setFrameIndex(0);
				hovering = false;
				lastHovering = false;
			}
		}
	}
	
	/**
	 * The drawing and the hit test read the texture's position and scale, so they change with the
	 * entity's.
	 */
	@Override
	public void setPosition2D(Vector2f _position) {
		super.setPosition2D(_position);
		texture.setPosition(_position);
	}

	@Override
	public void setScale2D(Vector2f _scale) {
		super.setScale2D(_scale);
		texture.setScale(_scale);
	}

	public boolean clicked() {
		return buttonClicked;
	}
	
	public GUITexture getTexture() {
        return texture;
    }
	
	private boolean mouseOverButton() {
		float mouseX = KGInput.getMouseXScreen();
		float mouseY = KGInput.getMouseYScreen();
		float buttonX = texture.getPosition().x;
		float buttonY = -texture.getPosition().y;
		// One frame is a third of the sheet, so the half-width is width × scale.x / cols / 2. With
		// width 0.75 and scale 1, the mouse must lie within 0.125 of buttonX.
		if(		mouseX > buttonX - width*getScale().x/texture.getFrameSheetCols()/2 
			&&	mouseX < buttonX + width*getScale().x/texture.getFrameSheetCols()/2
			&&	mouseY > buttonY - height*getScale().y/texture.getFrameSheetRows()/2
			&&	mouseY < buttonY + height*getScale().y/texture.getFrameSheetRows()/2
		) {
			return true;
		}else {
			return false;
		}
	}

}
