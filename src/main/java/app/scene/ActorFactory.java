/*
 * Builds scene2d actors from textures and fonts, attaches each one to a caller-supplied Group and
 * returns it. The texture loaders fetch textures that are already loaded in an AssetManager and
 * switch them to linear filtering. Every image builder goes through loadTextureWith, so its
 * texture comes from the loader passed in, not the global one. Image and label builders follow one
 * order: position, then size, then an origin at the centre of that size, then scale, visibility
 * and touch handling, and last attachment to the owner.
 */
package app.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

import app.config.JudgeGame;

public class ActorFactory {
	/**
	 * Wraps the whole texture in a region. The texture must already be loaded in the given
	 * manager, because get only returns loaded assets. The manager hands out one shared instance
	 * per path, so the filter change affects every other user of that texture.
	 */
	public static TextureRegion createRegion(final String path, AssetManager loader) {
		final Texture texture = loader.get(path, Texture.class);
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return new TextureRegion(texture);
	}

	/**
	 * Same as loadTextureWith but reads from the application-wide asset manager on
	 * JudgeGame.instance, so that instance and its assets must exist before this is called.
	 */
	public static Texture loadTexture(final String path) {
		final Texture texture = JudgeGame.instance.assets.get(path, Texture.class);
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return texture;
	}

	public static Texture loadTextureWith(final String path, final AssetManager loader) {
		final Texture texture = loader.get(path, Texture.class);
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return texture;
	}

	/**
	 * Unlike the texture helpers, each call reads the font file again and builds a new BitmapFont,
	 * which the caller owns and must dispose. The scale is stored in the font data, so every label
	 * drawn with this font shares it; a scale of 2 draws glyphs at twice their file size.
	 */
	public static BitmapFont loadFont(String fontPath, float scale) {
		final BitmapFont font = new BitmapFont(Gdx.files.internal(fontPath));
		font.getData().setScale(scale, scale);
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return font;
	}

	/**
	 * The only image builder with separate horizontal and vertical scale. The scale multiplies the
	 * given size, so w 100 with scaleX 1.5 draws 150 wide.
	 */
	public static Image addImage(final Group owner, final String path, final float x, final float y, final float w,
			final float h, final float scaleX, final float scaleY, final boolean visible, final Touchable touchable,
			AssetManager loader) {
		final Texture texture = loadTextureWith(path, loader);
		final Image image = new Image(texture);
		image.setPosition(x, y);
		image.setSize(w, h);
		// The origin is computed from the size just set, so setSize must come first. For w 100 and
		// h 60 the pivot is (50, 30), so scaling and rotation happen about the centre and not the
		// lower-left corner.
		image.setOrigin(image.getWidth() / 2.0f, image.getHeight() / 2.0f);
		image.setScale(scaleX, scaleY);
		image.setVisible(visible);
		image.setTouchable(touchable);
		owner.addActor(image);
		return image;
	}

	/**
	 * The name lets the owner find this image later with findActor.
	 */
	public static Image addNamedImage(final Group owner, final String path, final float x, final float y, final float w,
			final float h, final float scale, final boolean visible, final Touchable touchable, final String name,
			AssetManager loader) {
		final Texture texture = loadTextureWith(path, loader);
		final Image image = new Image(texture);
		image.setPosition(x, y);
		image.setSize(w, h);
		image.setOrigin(image.getWidth() / 2.0f, image.getHeight() / 2.0f);
		image.setScale(scale, scale);
		image.setVisible(visible);
		image.setTouchable(touchable);
		image.setName(name);
		owner.addActor(image);
		return image;
	}

	public static Image addSimpleImage(final Group owner, final String path, final float x, final float y,
			final float w, final float h, final float scale, final boolean visible, final Touchable touchable,
			AssetManager loader) {
		final Texture texture = loadTextureWith(path, loader);
		final Image image = new Image(texture);
		image.setPosition(x, y);
		image.setSize(w, h);
		image.setOrigin(image.getWidth() / 2.0f, image.getHeight() / 2.0f);
		image.setScale(scale, scale);
		image.setVisible(visible);
		image.setTouchable(touchable);
		owner.addActor(image);
		return image;
	}

	/**
	 * Same effect as addNamedImage; only the parameter order differs.
	 */
	public static Image addSimpleNamedImage(final Group owner, final String path, final float x, final float y,
			final float w, final float h, final float scale, final boolean visible, final Touchable touchable,
			AssetManager loader,
			final String name) {
		final Texture texture = loadTextureWith(path, loader);
		final Image image = new Image(texture);
		image.setPosition(x, y);
		image.setSize(w, h);
		image.setOrigin(image.getWidth() / 2.0f, image.getHeight() / 2.0f);
		image.setScale(scale, scale);
		image.setVisible(visible);
		image.setTouchable(touchable);
		image.setName(name);
		owner.addActor(image);
		return image;
	}

	public static Image addFlippedImage(final Group owner, final String path, final float x, final float y, final float w,
			final float h, final float scale, final boolean visible, final Touchable touchable, AssetManager loader,
			final boolean flipX, final boolean flipY) {
		final Texture texture = loadTextureWith(path, loader);
		final TextureRegion region = new TextureRegion(texture);
		// The two flags are passed to the region before the image is built, so the image picks
		// up the flipped region as given.
		region.flip(flipX, flipY);
		final Image image = new Image(region);
		image.setPosition(x, y);
		image.setSize(w, h);
		image.setOrigin(image.getWidth() / 2.0f, image.getHeight() / 2.0f);
		image.setScale(scale, scale);
		image.setVisible(visible);
		image.setTouchable(touchable);
		owner.addActor(image);
		return image;
	}

	public static Image addTintedNamedImage(final Group owner, final String path, final Color tint, final float x,
			final float y, final float w, final float h, final float scale, final boolean visible,
			final Touchable touchable, final String name, AssetManager loader) {
		final Texture texture = loadTextureWith(path, loader);
		final Image image = new Image(texture);
		image.setPosition(x, y);
		image.setSize(w, h);
		image.setOrigin(image.getWidth() / 2.0f, image.getHeight() / 2.0f);
		image.setScale(scale, scale);
		image.setVisible(visible);
		image.setTouchable(touchable);
		// The tint is multiplied into the texture colours at draw time, so white leaves the
		// texture unchanged and an alpha of 0.5 draws it half transparent.
		image.setColor(tint);
		image.setName(name);
		owner.addActor(image);
		return image;
	}

	/**
	 * Same result as addTintedNamedImage, with the name and the loader in the opposite order.
	 */
	public static Image addTintedImage(final Group owner, final String path, final Color tint, final float x,
			final float y, final float w, final float h, final float scale, final boolean visible,
			final Touchable touchable, AssetManager loader, final String name) {
		final Texture texture = loadTextureWith(path, loader);
		final Image image = new Image(texture);
		image.setPosition(x, y);
		image.setSize(w, h);
		image.setOrigin(image.getWidth() / 2.0f, image.getHeight() / 2.0f);
		image.setScale(scale, scale);
		image.setVisible(visible);
		image.setTouchable(touchable);
		image.setColor(tint);
		image.setName(name);
		owner.addActor(image);
		return image;
	}

	/**
	 * The size is the label's layout box, and the text is placed inside it by the alignment, an
	 * Align bit flag such as Align.center. Each call builds a new LabelStyle, but all labels built
	 * with the same font share it.
	 */
	public static Label addLabel(final Group owner, final String text, final BitmapFont font, final Color color,
			final float x, final float y, final float w, final float h, final boolean visible,
			final Touchable touchable, final boolean wrapped, final int alignment) {
		final Label.LabelStyle style = new Label.LabelStyle(font, color);
		final Label label = new Label(text, style);
		label.setPosition(x, y);
		label.setSize(w, h);
		label.setOrigin(label.getWidth() / 2f, label.getHeight() / 2f);
		label.setVisible(visible);
		label.setTouchable(touchable);
		// Wrapping breaks lines at the width set above, so it needs a non-zero width to have any
		// effect.
		label.setWrap(wrapped);
		label.setAlignment(alignment);
		owner.addActor(label);
		return label;
	}

	/**
	 * Width and height are both set to size, so size 64 gives a 64 by 64 box with origin (32, 32).
	 * Wrapping stays at the label default.
	 */
	public static Label addSquareLabel(final Group owner, final String text, final BitmapFont font, final Color color,
			final float x, final float y, final float size, final int alignment, final boolean visible,
			final Touchable touchable) {
		final Label.LabelStyle style = new Label.LabelStyle(font, color);
		final Label label = new Label(text, style);
		label.setPosition(x, y);
		label.setSize(size, size);
		label.setOrigin(label.getWidth() / 2f, label.getHeight() / 2f);
		label.setVisible(visible);
		label.setTouchable(touchable);
		label.setAlignment(alignment);
		owner.addActor(label);
		return label;
	}

	/**
	 * Like addSquareLabel but also sets wrapping, and alignment comes last in the parameter list.
	 */
	public static Label addSquareWrapLabel(final Group owner, final String text, final BitmapFont font,
			final Color color, final float x, final float y, final float size, final boolean visible,
			final Touchable touchable, final boolean wrapped, final int alignment) {
		final Label.LabelStyle style = new Label.LabelStyle(font, color);
		final Label label = new Label(text, style);
		label.setPosition(x, y);
		label.setSize(size, size);
		label.setOrigin(label.getWidth() / 2f, label.getHeight() / 2f);
		label.setVisible(visible);
		label.setTouchable(touchable);
		label.setWrap(wrapped);
		label.setAlignment(alignment);
		owner.addActor(label);
		return label;
	}

	/**
	 * Returns the container, not the label. Position, size, visibility and touch handling apply to
	 * the box; wrap, alignment and name apply to the label inside it.
	 */
	public static Container<Label> addNamedLabelBox(final Group owner, final String text, final BitmapFont font,
			final Color color, final float x, final float y, final float size, final boolean visible,
			final Touchable touchable, final boolean wrapped, final int alignment, final String name) {
		final Label.LabelStyle style = new Label.LabelStyle(font, color);
		final Label label = new Label(text, style);
		final Container<Label> box = new Container<Label>(label);
		// A container only applies its own scale and rotation to its child when transform is on.
		// This line is what makes scaling or rotating the box about its centre show on screen.
		box.setTransform(true);
		box.setPosition(x, y);
		box.setSize(size, size);
		box.setOrigin(box.getWidth() / 2f, box.getHeight() / 2f);
		box.setVisible(visible);
		box.setTouchable(touchable);
		label.setWrap(wrapped);
		label.setAlignment(alignment);
		// The name goes on the label, not the box, so a name lookup on the owner finds the inner
		// label rather than the container that was returned.
		label.setName(name);
		owner.addActor(box);
		return box;
	}
}
