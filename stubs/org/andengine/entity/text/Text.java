// Stand-in for AndEngine's Text: an entity holding a string, as wide as characters * font size * 0.5 and as tall as the font size.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {
    private static final float ADVANCE_PER_SIZE = 0.5f;

    private final IFont font;
    private CharSequence text;

    public Text(float pX, float pY, IFont pFont, CharSequence pText,
                VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
    }

    public Text(float pX, float pY, IFont pFont, CharSequence pText, int pCharactersMaximum,
                VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, 0, pFont.getSize());
        font = pFont;
        setText(pText);
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence pText) {
        text = pText;
        setSize(pText.length() * font.getSize() * ADVANCE_PER_SIZE, font.getSize());
    }
}
