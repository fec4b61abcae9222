/*
 * Runs one Ludo match on a scene2d Stage: it lays out the board, seat avatars, dice and menu
 * buttons, then cycles turns between human and computer seats. Control flows from advanceTurn to
 * rollDice, which starts on a dice tap for a human or a timed action for the computer, and then to
 * resolveTurn. resolveTurn takes the oldest roll from rolledValues and either lets the human tap a
 * pulsing token or picks one itself, handing the move to Movement.movePiece. Turn state is shared
 * through static JudgeGame fields such as turnSeat and diceValue, and through the static instance
 * reference that the constructor sets. show must run first: it loads the dice animation frames and
 * wires the listeners, then calls setupBoard. The exit and winner dialogs are overlay groups on
 * the same stage, and once winDialog exists advanceTurn stops changing turns.
 */
package anim;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import com.badlogic.gdx.math.Interpolation;
import app.config.JudgeGame;
import app.config.JudgeListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import app.menu.MainMenuScreen;
import app.scene.ActorFactory;

public class LudoScreen extends InputAdapter implements Screen {
	/**
	 * The small dice image of the roll now being played. resolveTurn takes it from the front of
	 * rolledDiceImages, and advanceTurn removes it from the stage.
	 */
	public static Image currentDiceImage;
	public Stage stage;
	public AssetManager assets;
	Group boardGroup, tokenGroup, menuGroup;
	/**
	 * Rolls of the current turn that have not been played yet, oldest first. rollDice appends to
	 * it, resolveTurn consumes index 0, and the turn-passing paths usually clear it.
	 */
	ArrayList<Integer> rolledValues = new ArrayList<Integer>();
	/**
	 * Pieces that may use the current roll. resolveTurn empties and refills it for each roll, and
	 * animateEligibleTokens pulses its members.
	 */
	public ArrayList<Piece> eligibleTokens = new ArrayList<Piece>();
	/**
	 * Small dice images kept parallel to rolledValues by index. updateDiceImages creates them and
	 * lays them out beside the seat's base.
	 */
	public ArrayList<Image> rolledDiceImages = new ArrayList<Image>();
	/**
	 * The six frames of the rolling dice animation. show loads them, and setupBoard needs them to
	 * build the animation actor.
	 */
	private TextureRegion diceFaces[];
	/**
	 * Set back to 0 whenever the screen is hidden.
	 */
	public byte rankCount = 0;
	/**
	 * The still dice face the player taps. rollDice hides it while the animation runs and then
	 * swaps in the rolled face.
	 */
	private Image diceImage;
	private Image leftArrow, rightArrow;
	/**
	 * The animation actor drawn over diceImage. advanceTurn moves it together with the dice image.
	 */
	private AnimationActor dice;
	private Group backgroundGroup;

	/**
	 * The three groups join the stage in this order, so tokens draw above the board and the menu
	 * draws above both. The background group goes on JudgeGame.uiStage, which render draws first,
	 * so it sits behind everything. Setting instance here lets code that goes through
	 * LudoScreen.instance reach this screen.
	 */
	public LudoScreen(Stage stage, AssetManager assets) {
		this.stage = stage;
		this.assets = assets;
		LudoScreen.instance = this;
		boardGroup = new Group();
		stage.addActor(boardGroup);
		tokenGroup = new Group();
		stage.addActor(tokenGroup);
		menuGroup = new Group();
		stage.addActor(menuGroup);
		backgroundGroup = new Group();
		JudgeGame.uiStage.addActor(backgroundGroup);
	}
	/**
	 * Static accessor used from inside the anonymous Runnable in rollDice.
	 */
	static Image getDiceImage(LudoScreen screen) {
		return screen.diceImage;
	}

	@Override
	public void hide() {
		resetRankCount();
		dialogPresent = false;
		dispose();
	}
	/**
	 * Each call adds a new endless pulse to every eligible piece: grow by 0.33 over 0.15 s, then
	 * shrink back. The actions stay on the pieces until something clears them.
	 */
	public void animateEligibleTokens() {
		for (byte ani = 0; ani < LudoScreen.instance.eligibleTokens.size(); ani++) {
			LudoScreen.instance.eligibleTokens.get(ani)
					.addAction(forever(sequence(scaleBy(0.33f, 0.33f, 0.15f), scaleBy(-0.33f, -0.33f, 0.15f))));
		}
	}
	/**
	 * Uses the oldest saved roll as JudgeGame.diceValue and offers or makes a move with it. When
	 * nothing can move, the rest of the rolls are dropped and the turn passes on.
	 */
	public void resolveTurn() {
		// An empty list means there is no roll left to play. The final else handles that case by
		// clearing state and advancing the turn.
		if (rolledValues.size() > 0) {
			System.out.println(" dice work finished ready to runningcrnt");
			// The seat arrows are hidden and the avatar pulses stop while a roll is being played.
			leftArrow.setVisible(false);
			rightArrow.setVisible(false);
			for (byte idx = 0; idx < playerAvatars.length; idx++) {
				playerAvatars[idx].clearActions();
				playerAvatars[idx].setScale(1f);
			}
			// updateDiceImages runs before the first roll is removed, so image indices still match
			// rolledValues, and index 0 of both lists is then taken together. Example: rolls [6,
			// 3] with two images gives diceValue 6; the first image becomes currentDiceImage,
			// leaving [3] with one image.
			updateDiceImages();
			JudgeGame.diceValue = rolledValues.get(0);
			// The value was just read from index 0, so indexOf returns 0 and only that first roll
			// is removed.
			rolledValues.remove(rolledValues.indexOf(JudgeGame.diceValue));
			if (rolledDiceImages.size() > 0) {
				currentDiceImage = rolledDiceImages.get(0);
				rolledDiceImages.remove(currentDiceImage);
			}
			// Candidates are cleared and every piece is locked first, so only the pieces enabled
			// below can be tapped for this roll.
			eligibleTokens.clear();
			disableAllTokens();
			if (isHumanPlayer(JudgeGame.turnSeat)) {
				// A 1 or 6 sets the seat's waiting flag. Once that flag is set, later rolls of 2
				// to 5 may move board pieces; without it, such a roll passes the turn.
				if (JudgeGame.diceValue == 1 || JudgeGame.diceValue == 6) {
					System.out.println("if user  dice value is special 1 4 8 " + JudgeGame.diceValue);
					if (!players[JudgeGame.turnSeat].waiting) {
						players[JudgeGame.turnSeat].waiting = true;
					}
					boolean found = false;
					for (byte gc = 0; gc < players[JudgeGame.turnSeat].pieces.length; gc++) {
						// A home token can always take a 1 or 6. A board token qualifies only if
						// step + diceValue stays strictly under finishStep. Example: with
						// finishStep 57, a token at step 51 can take a 5 but not a 6.
						if (!players[JudgeGame.turnSeat].pieces[gc].onBoard) {
							players[JudgeGame.turnSeat].pieces[gc].setTouchable(Touchable.enabled);
							eligibleTokens.add(players[JudgeGame.turnSeat].pieces[gc]);
							found = true;
						} else if (players[JudgeGame.turnSeat].pieces[gc].onBoard && (players[JudgeGame.turnSeat].pieces[gc].step
								+ JudgeGame.diceValue) < JudgeGame.finishStep) {
							players[JudgeGame.turnSeat].pieces[gc].setTouchable(Touchable.enabled);
							eligibleTokens.add(players[JudgeGame.turnSeat].pieces[gc]);
							found = true;
						}
					}
					// With exactly one candidate the move is made at once and touch is shut off.
					// With two or more, tokenGroup is opened so the human can tap one of the
					// enabled pieces.
					if (found) {
						animateEligibleTokens();
						if (eligibleTokens.size() == 1) {
							System.out.println(
									" only one child is eligible so working auto mode <<< --- >>> ");
							tokenGroup.setTouchable(Touchable.disabled);
							disableAllTokens();
							Movement.movePiece(eligibleTokens.get(0), JudgeGame.diceValue);
						} else
							tokenGroup.setTouchable(Touchable.enabled);
					} else {
						// No piece can use this roll, so any remaining rolls are dropped, the
						// status text is cleared, and the turn passes to the next seat.
						System.out.println(" user no one at home and none is eligible so changing turn");
						LudoScreen.instance.rolledValues.clear();
						LudoScreen.instance.statusLabel.getActor().setText("");
						advanceTurn(true);
					}
				} else if (!players[JudgeGame.turnSeat].waiting) {
					System.out.println(" user parent is not active so changing turn ");
					LudoScreen.instance.rolledValues.clear();
					LudoScreen.instance.statusLabel.getActor().setText("");
					advanceTurn(true);
				} else {
					System.out.println(" parent is active so giving touch to eligible child ");
					boolean found = false;
					// Only board pieces count here, because pieces at home need a 1 or 6 to come
					// out.
					for (byte gc = 0; gc < players[JudgeGame.turnSeat].pieces.length; gc++) {
						if (players[JudgeGame.turnSeat].pieces[gc].onBoard && (players[JudgeGame.turnSeat].pieces[gc].step
								+ JudgeGame.diceValue) < JudgeGame.finishStep) {
							players[JudgeGame.turnSeat].pieces[gc].setTouchable(Touchable.enabled);
							eligibleTokens.add(players[JudgeGame.turnSeat].pieces[gc]);
							found = true;
						}
					}
					if (found) {
						animateEligibleTokens();
						if (eligibleTokens.size() == 1) {
							System.out.println(" only one child is eligible so working auto mode --- ");
							tokenGroup.setTouchable(Touchable.disabled);
							disableAllTokens();
							Movement.movePiece(eligibleTokens.get(0), JudgeGame.diceValue);
						} else
							tokenGroup.setTouchable(Touchable.enabled);
					} else {
						System.out.println(" no user at home and no valid runningcrnt so change turn 2copy");
						LudoScreen.instance.rolledValues.clear();
						LudoScreen.instance.statusLabel.getActor().setText("");
						advanceTurn(true);
					}
				}
			} else {
				// Computer choice for a 1 or 6, in priority order: a capture first, then bringing
				// out a home piece, then the best board piece.
				if (JudgeGame.diceValue == 1 || JudgeGame.diceValue == 6) {
					System.out.println("Cpu  dice value is special 1 6 " + JudgeGame.diceValue);
					if (!players[JudgeGame.turnSeat].waiting) {
						players[JudgeGame.turnSeat].waiting = true;
					}
					boolean eligibleFound = false;
					// The capture search runs only while JudgeGame.initialized is true.
					// eligibleFound is reassigned on every checked piece, so after the loop it is
					// true only if the break was taken. That break happens on the first piece
					// whose landing cell hasEnemyAt reports.
					if (JudgeGame.initialized) {
						for (byte gc = 0; gc < players[JudgeGame.turnSeat].pieces.length; gc++) {
							if (!players[JudgeGame.turnSeat].pieces[gc].finished && (players[JudgeGame.turnSeat].pieces[gc].step
									+ JudgeGame.diceValue) < JudgeGame.finishStep) {
								// The landing cell is path index step + diceValue. The bound check
								// just above keeps that index under finishStep.
								PathCell targetCell = players[JudgeGame.turnSeat].path
										.get((players[JudgeGame.turnSeat].pieces[gc].step + JudgeGame.diceValue));
								eligibleFound = Movement.hasEnemyAt(
										players[JudgeGame.turnSeat].pieces[gc], targetCell.row, targetCell.col, players);
								if (eligibleFound) {
									System.out.println("cpu  cut found at system turn "
											+ players[JudgeGame.turnSeat].pieces[gc]);
									eligibleTokens.add(players[JudgeGame.turnSeat].pieces[gc]);
									Movement.movePiece(players[JudgeGame.turnSeat].pieces[gc], JudgeGame.diceValue);
									break;
								}
							}
						}
					}
					// With no capture, the first piece not on the board is brought out with this
					// roll.
					if (!eligibleFound) {
						boolean skip = false;
						for (byte gc = 0; gc < players[JudgeGame.turnSeat].pieces.length; gc++) {
							if (!players[JudgeGame.turnSeat].pieces[gc].onBoard) {
								eligibleTokens.add(players[JudgeGame.turnSeat].pieces[gc]);
								skip = true;
								System.out.println("cpu  no cut found someone at home so enabling it "
										+ players[JudgeGame.turnSeat].pieces[gc]);
								Movement.movePiece(players[JudgeGame.turnSeat].pieces[gc], JudgeGame.diceValue);
								break;
							}
						}
						if (!skip) {
							// Nothing is at home, so every board piece that can take the full roll
							// without reaching finishStep becomes a candidate.
							System.out.println(" Cpu no cut  no one at home checking anyone to runningcrnt ");
							boolean boardTokenFound = false;
							for (byte gc = 0; gc < players[JudgeGame.turnSeat].pieces.length; gc++) {
								if (players[JudgeGame.turnSeat].pieces[gc].onBoard && (players[JudgeGame.turnSeat].pieces[gc].step
										+ JudgeGame.diceValue) < JudgeGame.finishStep) {
									eligibleTokens.add(players[JudgeGame.turnSeat].pieces[gc]);
									boardTokenFound = true;
								}
							}
							if (boardTokenFound) {
								System.out.println("cpu  eligible child " + eligibleTokens);
								// chosen begins as the first candidate. The first candidate with a
								// safe path wins outright, and until one is found the candidate
								// with the highest step is kept.
								Piece chosen = eligibleTokens.get(0);
								// Worked case: candidates with steps 10, 30 and 20, and only the
								// third one safe. The first pass keeps the step-10 piece, the
								// second switches to step 30, and the third wins because its path
								// is safe.
								for (byte idx = 0; idx < eligibleTokens.size(); idx++) {
									boolean safe = BoardRules.isSafePath(eligibleTokens.get(idx), JudgeGame.diceValue);
									if (safe) {
										chosen = eligibleTokens.get(idx);
										System.out.println(" cpu found safe path for " + chosen);
										break;
									} else {
										if (eligibleTokens.get(idx).step > chosen.step) {
											chosen = eligibleTokens.get(idx);
										}
									}
								}
								System.out.println(" cpu ready to move with " + chosen);
								Movement.movePiece(chosen, JudgeGame.diceValue);
							} else {
								if (!boardTokenFound) {
									System.out.println("Cpu  no child found for valid runningcrnt 1");
									LudoScreen.instance.rolledValues.clear();
									LudoScreen.instance.statusLabel.getActor().setText("");
									advanceTurn(true);
								}
							}
						}
					}
				} else if (!players[JudgeGame.turnSeat].waiting) {
					// A computer seat without the waiting flag cannot use a 2 to 5, so the turn
					// passes.
					System.out.println(" Cpu parent is not active so changing turn ");
					LudoScreen.instance.statusLabel.getActor().setText("");
					advanceTurn(true);
				} else {
					// A computer seat with the waiting flag and a 2 to 5 first looks for a capture
					// among board pieces, then falls back to the same safe-path-or-highest-step
					// rule.
					System.out.println("Cpu  parent is active so giving touch to eligible child ");
					boolean eligibleFound = false;
					if (JudgeGame.initialized) {
						for (byte gc = 0; gc < players[JudgeGame.turnSeat].pieces.length; gc++) {
							if (players[JudgeGame.turnSeat].pieces[gc].onBoard
									&& !players[JudgeGame.turnSeat].pieces[gc].finished && (players[JudgeGame.turnSeat].pieces[gc].step
									+ JudgeGame.diceValue) < JudgeGame.finishStep) {
								PathCell targetCell = players[JudgeGame.turnSeat].path
										.get((players[JudgeGame.turnSeat].pieces[gc].step + JudgeGame.diceValue));
								eligibleFound = Movement.hasEnemyAt(
										players[JudgeGame.turnSeat].pieces[gc], targetCell.row, targetCell.col, players);
								if (eligibleFound) {
									eligibleTokens.add(players[JudgeGame.turnSeat].pieces[gc]);
									Movement.movePiece(players[JudgeGame.turnSeat].pieces[gc], JudgeGame.diceValue);
									break;
								}
							}
						}
					}
					if (!eligibleFound) {
						eligibleFound = false;
						for (byte g = 0; g < players[JudgeGame.turnSeat].pieces.length; g++) {
							if (players[JudgeGame.turnSeat].pieces[g].onBoard && (players[JudgeGame.turnSeat].pieces[g].step
									+ JudgeGame.diceValue) < JudgeGame.finishStep) {
								eligibleTokens.add(players[JudgeGame.turnSeat].pieces[g]);
								eligibleFound = true;
							}
						}
						if (eligibleFound) {
							System.out.println("cpu part  eligible child " + eligibleTokens);
							Piece chosen = eligibleTokens.get(0);
							for (byte idx = 0; idx < eligibleTokens.size(); idx++) {
								boolean safe = BoardRules.isSafePath(eligibleTokens.get(idx), JudgeGame.diceValue);
								if (safe) {
									chosen = eligibleTokens.get(idx);
									System.out.println(" cpu found safe path for " + chosen);
									break;
								} else {
									if (eligibleTokens.get(idx).step > chosen.step) {
										chosen = eligibleTokens.get(idx);
									}
								}
							}
							System.out.println(" cpu ready to move with " + chosen);
							Movement.movePiece(chosen, JudgeGame.diceValue);
						} else {
							if (!eligibleFound) {
								System.out.println("Cpu  no child found for valid runningcrnt ---- changing turn ");
								LudoScreen.instance.rolledValues.clear();
								LudoScreen.instance.statusLabel.getActor().setText("");
								advanceTurn(true);
							}
						}
					}
				}
			}
		} else {
			System.out.println(" may be after sometiem iit is error so ");
			LudoScreen.instance.rolledValues.clear();
			LudoScreen.instance.statusLabel.getActor().setText("");
			advanceTurn(true);
		}
	}
	/**
	 * Passing false keeps the current seat. setupBoard uses this to start on the randomly chosen
	 * seat.
	 */
	public void advanceTurn(boolean incrementIndex) {
		// Once the winner dialog exists, turns no longer change.
		if (winDialog == null) {
			if (currentDiceImage != null)
				currentDiceImage.remove();
			// Dice images left over from the previous turn are taken off the stage and out of the
			// list.
			if (rolledDiceImages.size() > 0) {
				System.out.println(" inside change turn and alimgdiceval " + rolledDiceImages.size());
				for (byte e = 0; e < rolledDiceImages.size(); e++)
					rolledDiceImages.get(e).remove();
				rolledDiceImages.clear();
			}
			if (incrementIndex)
				JudgeGame.turnSeat++;
			// turnSeat wraps back to 0 after the last seat.
			if (JudgeGame.turnSeat >= JudgeGame.playerCount)
				JudgeGame.turnSeat = 0;
			// Seats marked completed are skipped by calling again with an increment. Example with
			// 4 seats: from seat 2, seat 3 is completed, so play wraps to seat 0.
			if (players[JudgeGame.turnSeat].completed) {
				advanceTurn(true);
			} else {
				positionHighlight(JudgeGame.turnSeat);
				positionTurnBanner(JudgeGame.turnSeat);
				positionStatusLabel();
				for (byte clr = 0; clr < playerAvatars.length; clr++) {
					playerAvatars[clr].clearActions();
					playerAvatars[clr].setScale(1f);
				}
				// The dice sits 5% in from the lower-left corner of the active avatar. Example: an
				// avatar at (100, 200) with size 96 puts the dice at (104.8, 204.8).
				diceImage.setPosition((playerAvatars[JudgeGame.turnSeat].getX() + 0.05f * playerAvatars[JudgeGame.turnSeat].getWidth()),
						(playerAvatars[JudgeGame.turnSeat].getY() + 0.05f * playerAvatars[JudgeGame.turnSeat].getHeight()));
				dice.setDrawPosition(diceImage.getX(), diceImage.getY());
				// The active seat's avatar pulses between 0.9 and 1.0 scale, 0.2 s each way, until
				// the next turn change clears it.
				playerAvatars[JudgeGame.turnSeat]
						.addAction(forever(sequence(scaleTo(.9f, .9f, .2f), scaleTo(1f, 1f, .2f))));
				// The board is locked first and reopened only for humans, so only they can tap the
				// dice. A computer seat rolls by itself after a 0.4 s delay action on boardGroup.
				boardGroup.setTouchable(Touchable.disabled);
				disableAllTokens();
				if (isHumanPlayer(JudgeGame.turnSeat)) {
					boardGroup.setTouchable(Touchable.enabled);
					System.out.println(" user turn and waiting for user touch ");
				} else {
					System.out.println(" Cpu turn and roatating dice automatic ");
					boardGroup.addAction(sequence(delay(.4f), run(new Runnable() {
						@Override
						public void run() {
							rollDice();
						}
					})));
				}
			}
		}
	}

	public void resetRankCount() {
		rankCount = 0;
	}
	/**
	 * Locks every piece of every seat against touch.
	 */
	public void disableAllTokens() {
		for (byte b = 0; b < players.length; b++) {
			for (byte p = 0; p < players[b].pieces.length; p++)
				players[b].pieces[p].setTouchable(Touchable.disabled);
		}
	}
	/**
	 * Null while no exit dialog is shown. showExitDialog builds one only when this is null.
	 */
	Group exitDialog;
	/**
	 * Cells along one side of the board; setupBoard divides the board width by it to get cellSize.
	 */
	int trackLength;
	int pathLength;
	Player players[];
	Image highlightImage;
	/**
	 * Board layout values written by setupBoard. boardX is the board's left edge and boardY its
	 * top edge; the board image spans from boardY - gridSize up to boardY.
	 */
	public static float boardX = 0;
	public static float boardY = 0;
	public static float originOffset = 0;
	public static float cellSize = 0;
	/**
	 * Avatar images indexed by seat number.
	 */
	Image playerAvatars[];
	Image finishButton;
	public static float diceSize;
	/**
	 * Label containers that positionTurnBanner and positionStatusLabel move to the active seat.
	 */
	Container<Label> turnBanner, statusLabel;
	public static float pieceWidth, pieceHeight;

	public void showExitDialog() {
		// The dialog is built only once while it is open. The "no" path removes it and resets
		// exitDialog to null, so it can be opened again.
		if (exitDialog == null) {
			dialogPresent = true;
			// The menu stays locked while the dialog is up.
			menuGroup.setTouchable(Touchable.disabled);
			exitDialog = new Group();
			stage.addActor(exitDialog);
			// The dialog starts one scaled design height below the view and slides up to 0 over
			// 0.5 s.
			exitDialog.setPosition(0, -JudgeGame.designHeight * JudgeGame.defaultScale);
			// The double-size overlay reaches one full view past each edge, so it covers the whole
			// screen. It is touchable, so once made visible after the slide it takes taps meant
			// for actors beneath it.
			Image overlay = ActorFactory.addNamedImage(exitDialog, JudgeGame.assetDir + "transparent.png", -JudgeGame.designWidth * JudgeGame.defaultScale,
					-JudgeGame.designHeight * JudgeGame.defaultScale, (JudgeGame.designWidth * JudgeGame.defaultScale * 2),
					(JudgeGame.designHeight * JudgeGame.defaultScale * 2), 1f, false, Touchable.enabled, null, assets);
			ActorFactory.addTintedNamedImage(exitDialog, JudgeGame.assetDir + JudgeGame.bgName + ".jpg", Color.WHITE, JudgeGame.designWidth * .25f,
					JudgeGame.designHeight * 0.32f, (JudgeGame.designWidth * 0.5f), (JudgeGame.designWidth * 0.20f), 1f, true, Touchable.disabled, null, assets);
			ActorFactory.addSquareLabel(exitDialog, " Leave Current Progress ? ", JudgeGame.fontAlt, Color.WHITE,
					JudgeGame.designWidth * 0.47f, JudgeGame.designHeight * 0.57f, JudgeGame.designWidth * 0.05f, Align.center, true, Touchable.disabled);
			// The buttons are named "yes", "rate" and "no". Each button's user object is its label
			// container, so the button and its label shrink together when pressed.
			Image yes = ActorFactory.addNamedImage(exitDialog, JudgeGame.assetDir + "button.png", JudgeGame.designWidth * 0.3f, JudgeGame.designHeight * 0.4f,
					JudgeGame.designWidth * 0.1f, JudgeGame.designWidth * 0.05f, 1f, true, Touchable.enabled, "yes", assets);
			yes.setUserObject(ActorFactory.addNamedLabelBox(exitDialog, ("Yes").toUpperCase(), JudgeGame.fontTiny, Color.WHITE, yes.getX() + yes.getWidth() * .43f,
					yes.getY() + yes.getHeight() * .4f, JudgeGame.designWidth * 0.01f, true, Touchable.disabled,  false, Align.top, ""));
			Image rate = ActorFactory.addNamedImage(exitDialog, JudgeGame.assetDir + "button.png", JudgeGame.designWidth * 0.45f, JudgeGame.designHeight * 0.4f,
					JudgeGame.designWidth * 0.1f, JudgeGame.designWidth * 0.05f, 1f, true, Touchable.enabled, "rate", assets);
			rate.setUserObject(ActorFactory.addNamedLabelBox(exitDialog, ("Rate").toUpperCase(), JudgeGame.fontTiny, Color.WHITE, rate.getX() + rate.getWidth() * .43f,
					rate.getY() + rate.getHeight() * .4f, JudgeGame.designWidth * 0.01f, true, Touchable.disabled,  false, Align.top,""));
			Image no = ActorFactory.addNamedImage(exitDialog, JudgeGame.assetDir + "button.png", JudgeGame.designWidth * 0.6f, JudgeGame.designHeight * 0.4f,
					JudgeGame.designWidth * 0.1f, JudgeGame.designWidth * 0.05f, 1f, true, Touchable.enabled, "no", assets);
			no.setUserObject(ActorFactory.addNamedLabelBox(exitDialog, ("no").toUpperCase(), JudgeGame.fontTiny, Color.WHITE, no.getX() + no.getWidth() * .43f,
					no.getY() + no.getHeight() * .4f, JudgeGame.designWidth * 0.01f, true, Touchable.disabled,  false, Align.top,""));
			// The tap listener is added only after the slide finishes, so taps during the slide do
			// nothing in the dialog.
			exitDialog.addAction(sequence(Actions.moveTo(0, 0, 0.5f, Interpolation.smooth), run(new Runnable() {
				@Override
				public void run() {
					overlay.setVisible(true);
					exitDialog.addListener(new InputListener() {
						@Override
						public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
							// Only the first pointer is handled. Returning false means this
							// listener does not follow the rest of the touch.
							if (pointer == 0) {
								final Actor hit = exitDialog.hit(x, y, true);
								if (hit != null) {
									if (hit.getName() != null) {
										// Sounds in this class play only while soundMuted is
										// false.
										if (!JudgeGame.soundMuted)
											JudgeGame.sndTap.play();
										Container labelBox = (Container) hit.getUserObject();
										if (labelBox != null) {
											labelBox.addAction(sequence(scaleTo(0.95f, 0.95f, 0.1f), scaleTo(1f, 1f, 0.1f)));
										}
										hit.addAction(sequence(scaleTo(0.95f, 0.95f, 0.1f), scaleTo(1f, 1f, 0.1f), Actions.run(new Runnable() {
											@Override
											public void run() {
												// Both "yes" and "rate" fade the stage out over 0.35
												// s, switch to the main menu screen, then fade back
												// in.
												if ("yes".equalsIgnoreCase(hit.getName())) {
													stage.addAction(sequence(fadeOut(.35f), Actions.run(new Runnable() {
														@Override
														public void run() {
															dialogPresent = false;
															JudgeGame.instance.setScreen(new MainMenuScreen(stage, assets));

														}
													}), fadeIn(.35f)));
												} else if ("rate".equalsIgnoreCase(hit.getName())) {
													if (JudgeGame.instance.listener != null)
														Gdx.net.openURI(JudgeGame.instance.listener.getTitle());
													stage.addAction(sequence(fadeOut(.35f), Actions.run(new Runnable() {
														@Override
														public void run() {
															dialogPresent = false;
															JudgeGame.instance.setScreen(new MainMenuScreen(stage, assets));

														}
													}), fadeIn(.35f)));
												} else if ("no".equalsIgnoreCase(hit.getName())) {
													// "no" hides the overlay and slides the dialog back
													// down. It then restores the menu to childrenOnly
													// touch and drops the dialog.
													overlay.setVisible(false);
													exitDialog.addAction(sequence(Actions.moveTo(0, -JudgeGame.designHeight * JudgeGame.defaultScale, 0.5f, Interpolation.smooth),
															Actions.run(new Runnable() {
																@Override
																public void run() {
																	dialogPresent = false;
																	menuGroup.setTouchable(Touchable.childrenOnly);
																	if (exitDialog != null) {
																		exitDialog.clear();
																		exitDialog.remove();
																		exitDialog = null;
																	}
																}
															})));
												}
											}
										})));
									}
								}
								return false;
							} else
								return false;
						}
					});
				}
			})));
		}
	}
	public void positionTurnBanner(int player) {
		turnBanner.clearActions();
		// A side-0 seat named "you", in any letter case, gets a fixed spot. Other seats are placed
		// by playerCount and JudgeGame.turnSeat rather than the player argument; advanceTurn
		// passes turnSeat, so the two agree.
		if (players[player].side == 0 && players[player].name.equalsIgnoreCase("you")) {
			turnBanner.getActor().setText("");
			turnBanner.setPosition(JudgeGame.designWidth * 0.80f, JudgeGame.designHeight * .35f);
		} else {
			turnBanner.getActor().setText("");
			if (JudgeGame.playerCount == 2) {
				if (JudgeGame.turnSeat == 0) {
					turnBanner.setPosition(JudgeGame.designWidth * 0.65f, JudgeGame.designHeight * .2925f);
				} else {
					turnBanner.setPosition(JudgeGame.designWidth * 0.65f, JudgeGame.designHeight * .87f);
				}
			} else {
				if (JudgeGame.turnSeat == 0) {
					turnBanner.setPosition(JudgeGame.designWidth * 0.25f, JudgeGame.designHeight * .1f);
				} else if (JudgeGame.turnSeat == 1) {
					turnBanner.setPosition(JudgeGame.designWidth * 0.25f, JudgeGame.designHeight * .5f);
				} else if (JudgeGame.turnSeat == 2) {
					turnBanner.setPosition(JudgeGame.designWidth * 0.80f, JudgeGame.designHeight * .5f);
				} else if (JudgeGame.turnSeat == 3) {
					turnBanner.setPosition(JudgeGame.designWidth * 0.80f, JudgeGame.designHeight * .1f);
				}
			}
		}
		// clearActions at the top empties the action list, so each call starts a new sway from the
		// new position: 0.6 cell left and back, 0.41 s each way.
		if (turnBanner.getActions().size == 0) {
			turnBanner.addAction(forever(sequence(moveBy(-cellSize * 0.6f, 0, 0.41f), moveBy(cellSize * 0.6f, 0, 0.41f))));
		}
	}
	public void positionHighlight(int player) {
		highlightImage.setVisible(false);
		leftArrow.setVisible(false);
		rightArrow.setVisible(false);
		leftArrow.clearActions();
		rightArrow.clearActions();
		// Arrows appear only with four players. Seats 0 and 1 get the left arrow, seats 2 and 3
		// the right one, placed at the avatar's y plus 20% of its width.
		if (JudgeGame.playerCount == 4) {
			if (player < 2) {
				leftArrow.setVisible(true);
				leftArrow.setPosition(JudgeGame.designWidth * 0.10f, (playerAvatars[player].getY() + playerAvatars[player].getWidth() * 0.20f));
				if (leftArrow.getActions().size == 0) {
					leftArrow.addAction(forever(sequence(moveBy(cellSize * 1.0f, 0, 0.25f), moveBy(-cellSize * 1.0f, 0, 0.25f))));
				}
			} else {
				rightArrow.setVisible(true);
				rightArrow.setPosition(JudgeGame.designWidth * 0.865f, (playerAvatars[player].getY() + playerAvatars[player].getWidth() * 0.20f));
				if (rightArrow.getActions().size == 0) {
					rightArrow.addAction(forever(sequence(moveBy(-cellSize * 1.0f, 0, 0.25f), moveBy(cellSize * 1.0f, 0, 0.25f))));
				}
			}
		}
		// With setupBoard's values, boardY - designWidth + 2 * boardX = 0.46W - W + 0.55W = 0.01W,
		// which is the board's bottom edge. So side 0 puts the 6-cell square at the bottom-left
		// corner, and the 9-cell offsets (15 - 6) move it to top-left, top-right and bottom-right
		// for sides 1, 2 and 3.
		byte playerSide = players[player].side;
		if (playerSide == 0) {
			highlightImage.setPosition(
					boardX - cellSize * 00.000f,
					(boardY - JudgeGame.designWidth + boardX * 2 - cellSize * 00.050f));
		} else if (playerSide == 1) {
			highlightImage.setPosition(
					boardX + cellSize * 00.000f,
					(boardY - JudgeGame.designWidth + boardX * 2 + cellSize * 9.000f));
		} else if (playerSide == 2) {
			highlightImage.setPosition(
					boardX + cellSize * 09.075f,
					(boardY - JudgeGame.designWidth + boardX * 2 + cellSize * 9.050f));
		} else if (playerSide == 3) {
			highlightImage.setPosition(
					boardX + cellSize * 09.075f,
					(boardY - JudgeGame.designWidth + boardX * 2 - cellSize * 0.075f));
		}
		// The fade pulse is added only when the highlight has no actions, so calling this every
		// turn does not stack endless actions.
		if (highlightImage.getActions().size == 0) {
			highlightImage.addAction(forever(sequence(fadeOut(.251f), fadeIn(.251f))));
		}
	}
	public void positionStatusLabel() {
		// Only four-player games move the label. Example: seat 2 goes to (0.75W, 0.85H) and seat 3
		// to (0.75W, 0.115H).
		if (JudgeGame.playerCount == 4) {
			statusLabel.setPosition(
					JudgeGame.designWidth * (JudgeGame.turnSeat < 2 ? 0.10f : 0.75f),
					JudgeGame.designHeight * (JudgeGame.turnSeat == 0 || JudgeGame.turnSeat == 3 ? 0.115f : 0.85f));
		}
	}
	/**
	 * Needs diceFaces already loaded by show, and JudgeGame's player count, names, ids and avatar
	 * names set.
	 */
	public void setupBoard() {
		// The board is a square 45% of the design width, split into 15 cells. Example: with
		// designWidth 1280, gridSize is 576, cellSize 38.4, boardX 352 and boardY 588.8, so the
		// board spans y 12.8 to 588.8.
		float gridSize = JudgeGame.designWidth * 0.45f;
		trackLength = 15;
		pathLength = 15;
		boardX = 0.275f * JudgeGame.designWidth;
		originOffset = 0.0f;
		cellSize = gridSize / trackLength;
		boardY = 0.01f * JudgeGame.designWidth + gridSize;
		pieceWidth = 1f * cellSize;
		pieceHeight = 1f * cellSize;
		diceSize = JudgeGame.designWidth * 0.075f;
		players = new Player[JudgeGame.playerCount];
		for (byte playerLabel = 0; playerLabel < JudgeGame.playerCount; playerLabel++)
			System.out.println(" player name  of " + playerLabel + "  is " + JudgeGame.playerNames[playerLabel]);
		playerAvatars = new Image[JudgeGame.playerCount];
		// With two players the seats use sides 0 and 2, so they sit at opposite corners. Three or
		// four seats use sides equal to their seat numbers.
		if (JudgeGame.playerCount == 2) {
			float marginFactor = 0.175f;
			playerAvatars[0] = ActorFactory.addSimpleNamedImage(boardGroup, JudgeGame.assetDir + JudgeGame.avatarNames[0] + ".png",
					JudgeGame.designWidth * marginFactor,
					JudgeGame.designHeight * 0.10f,
					diceSize, diceSize, 1f, true, Touchable.disabled, assets, null);
			playerAvatars[1] = ActorFactory.addSimpleNamedImage(boardGroup, JudgeGame.assetDir + JudgeGame.avatarNames[1] + ".png",
					JudgeGame.designWidth * 0.75f,
					JudgeGame.designHeight * 0.60f,
					diceSize, diceSize, 1f, true, Touchable.disabled, assets, null);
			players[0] = new Player(JudgeGame.playerNames[0], (byte) 0,
					ActorFactory.loadTexture(JudgeGame.assetDir + JudgeGame.playerIds[0] + ".png"), tokenGroup,
					boardX - cellSize * 2, JudgeGame.designWidth * 0.09f, pieceWidth, pieceHeight, boardGroup, JudgeGame.fontAlt);
			players[1] = new Player(JudgeGame.playerNames[1], (byte) 2,
					ActorFactory.loadTexture(JudgeGame.assetDir + JudgeGame.playerIds[1] + ".png"), tokenGroup,
					boardX + cellSize * 14.2f, boardY - cellSize * 6.5f, pieceWidth, pieceHeight,
					boardGroup, JudgeGame.fontAlt);
		} else 	if (JudgeGame.playerCount >= 3) {
			float marginFactor = 0.175f;
			playerAvatars[0] = ActorFactory.addSimpleNamedImage(boardGroup, JudgeGame.assetDir + JudgeGame.avatarNames[0] + ".png",
					JudgeGame.designWidth * marginFactor, JudgeGame.designHeight * 0.10f,
					diceSize, diceSize, 1f, true, Touchable.disabled, assets, null);
			playerAvatars[1] = ActorFactory.addSimpleNamedImage(boardGroup, JudgeGame.assetDir + JudgeGame.avatarNames[1] + ".png",
					JudgeGame.designWidth * marginFactor, JudgeGame.designHeight * 0.60f,
					diceSize, diceSize, 1f, true, Touchable.disabled, assets, null);
			playerAvatars[2] = ActorFactory.addSimpleNamedImage(boardGroup, JudgeGame.assetDir + JudgeGame.avatarNames[2] + ".png",
					JudgeGame.designWidth * 0.75f, JudgeGame.designHeight * 0.60f,
					diceSize, diceSize, 1f, true, Touchable.disabled, assets, null);
			if (JudgeGame.playerCount == 4) {
				playerAvatars[3] = ActorFactory.addSimpleNamedImage(boardGroup, JudgeGame.assetDir + JudgeGame.avatarNames[3] + ".png",
						JudgeGame.designWidth * 0.75f, JudgeGame.designHeight * 0.10f,
						diceSize, diceSize, 1f, true, Touchable.disabled, assets, null);
			}
			players[0] = new Player(JudgeGame.playerNames[0], (byte) 0,
					ActorFactory.loadTexture(JudgeGame.assetDir + JudgeGame.playerIds[0] + ".png"), tokenGroup,
					boardX - cellSize * 2, JudgeGame.designWidth * 0.09f, pieceWidth, pieceHeight, boardGroup, JudgeGame.fontAlt);
			players[1] = new Player(JudgeGame.playerNames[1], (byte) 1,
					ActorFactory.loadTexture(JudgeGame.assetDir + JudgeGame.playerIds[1] + ".png"), tokenGroup,
					boardX - cellSize * 2, boardY - cellSize * 6.5f, pieceWidth, pieceHeight,
					boardGroup, JudgeGame.fontAlt);
			players[2] = new Player(JudgeGame.playerNames[2], (byte) 2,
					ActorFactory.loadTexture(JudgeGame.assetDir + JudgeGame.playerIds[2] + ".png"), tokenGroup,
					boardX + cellSize * 14.2f, boardY - cellSize * 6.5f,
					pieceWidth, pieceHeight, boardGroup, JudgeGame.fontAlt);
			if (JudgeGame.playerCount == 4) {
				players[3] = new Player(JudgeGame.playerNames[3], (byte) 3,
						ActorFactory.loadTexture(JudgeGame.assetDir + JudgeGame.playerIds[3] + ".png"), tokenGroup,
						boardX + cellSize * 14.2f, JudgeGame.designWidth * 0.09f,
						pieceWidth, pieceHeight, boardGroup, JudgeGame.fontAlt);
			}
		}
		// A random starting face from 1 to 6 for the still dice image.
		int diceFace = JudgeGame.random.nextInt(6) + 1;
		diceImage = ActorFactory.addSimpleNamedImage(boardGroup, JudgeGame.assetDir + "v" + diceFace + ".png", JudgeGame.designWidth * 0.43f, JudgeGame.designHeight * 0.3325f,
				diceSize * 0.9f, diceSize  * 0.9f, 1f, true, Touchable.enabled, assets, "dice");
		// The animation actor takes the same spot and size as diceImage. It is made untouchable so
		// a board tap hits the touchable diceImage, which is also named "dice", instead.
		dice = new AnimationActor(boardGroup, diceFaces, 0.1f, diceFaces.length, diceImage.getX(), diceImage.getY(), diceSize * .9f, diceSize * .9f);
		dice.setTouchable(Touchable.disabled);
		dice.setName("dice");
		ActorFactory.addSimpleImage(boardGroup, JudgeGame.assetDir + "ludo.png", boardX, (boardY - gridSize), gridSize, gridSize, 1f, true, Touchable.disabled, assets);
		// The highlight is a square six cells wide, the size used for the corner offsets in
		// positionHighlight.
		highlightImage = ActorFactory.addSimpleImage(boardGroup, JudgeGame.assetDir + "transparent.png", 0, 0, cellSize * 6, cellSize * 6, 1f, false, Touchable.disabled,
				assets);
		turnBanner = ActorFactory.addNamedLabelBox(boardGroup, "", JudgeGame.fontSmall, Color.WHITE, (JudgeGame.designWidth * 0.40f),
				(JudgeGame.designHeight * 0.92f), JudgeGame.designWidth * 0.10f,  false, Touchable.disabled,  false, Align.center,"");
		statusLabel = ActorFactory.addNamedLabelBox(boardGroup, "", JudgeGame.fontTiny, Color.WHITE, JudgeGame.designWidth * 0.25f, JudgeGame.designHeight * 0.25f,
				JudgeGame.designWidth * 0.10f,  true, Touchable.disabled,  false, Align.center,"");
		leftArrow = ActorFactory.addSimpleImage(boardGroup, JudgeGame.assetDir + "arrow.png", 0, 0,
				JudgeGame.designWidth * 0.073f * 0.5f, JudgeGame.designWidth * 0.084f * 0.5f, 1f, false, Touchable.disabled, assets);
		rightArrow = ActorFactory.addFlippedImage(boardGroup, JudgeGame.assetDir + "arrow.png", 0, 0,
				JudgeGame.designWidth * 0.073f * 0.5f, JudgeGame.designWidth * 0.084f * 0.5f, 1f, false, Touchable.disabled, assets, true, false);
		// The first turn goes to a random seat in [0, humanCount). advanceTurn(false) starts at
		// that seat without moving past it.
		JudgeGame.turnSeat = JudgeGame.random.nextInt(JudgeGame.humanCount);
		rolledValues.clear();
		// Starting on the chosen seat places the markers and, for a computer seat, schedules its
		// first roll.
		advanceTurn(false);
		// Per-seat label spots: seats 0 and 1 at x 0.36W, the others at 0.63W; seats 0 and 3 low
		// at 0.165H, seats 1 and 2 high at 0.65H.
		for (byte b = 0; b < players.length; b++) {
			players[b].labelX = JudgeGame.designWidth * ((b < 2) ? 0.36f : 0.63f);
			players[b].labelY = JudgeGame.designHeight * ((b == 0 || b == 3) ? 0.165f : 0.65f);
		}
	}
	
	public boolean canAct(Player player) {
		// Decides whether a 6 earns another roll. It returns true when the player lacks the
		// waiting flag or activeCount + redCount is under 4. Otherwise a board piece must be able
		// to move 6 while staying under finishStep. Example: counts 3 and 1 with finishStep 57 and
		// only a piece at step 52 gives 58, not under 57, so false.
		if (player.waiting && (4 - (player.activeCount + player.redCount)) <= 0) {
			if (player.waiting) {
				for (byte t = 0; t < player.pieces.length; t++) {
					if (player.pieces[t].onBoard && !player.pieces[t].finished && (player.pieces[t].step + 6) < JudgeGame.finishStep) {
						return true;
					}
				}
			}
		} else {
			return true;
		}
		return false;
	}
	
	public boolean isHumanPlayer(int player) {
		// A seat is human when its name starts with "You" or "P"; startsWith is case-sensitive.
		// Every other seat is played by the computer. Example: "P3" is human.
		if (players[player].name.startsWith("You") || players[player].name.startsWith("P"))
			return true;
		return false;
	}
	
	public void updateDiceImages() {
		// Only runs when the seat has the waiting flag or a 1 or 6 is pending.
		if (players[JudgeGame.turnSeat].waiting || rolledValues.contains(1) || rolledValues.contains(6)) {
			if (rolledDiceImages.size() > 0) {
				// Existing images are re-lined from slot 0. After resolveTurn takes the front
				// image, the rest shift one slot toward the start.
				for (byte t = 0; t < rolledDiceImages.size(); t++) {
					// x is baseX + slot * 1.1 cells, plus 0.035W for sides 2 and 3 or minus 0.15W
					// for sides 0 and 1. y is baseY plus 1.5 cells for sides 0 and 3, or 6.25
					// cells for sides 1 and 2.
					rolledDiceImages.get(t).setPosition(
							players[JudgeGame.turnSeat].baseX + t * (cellSize * 1.1f) + (players[JudgeGame.turnSeat].side >= 2 ? (JudgeGame.designWidth * 0.035f) : -JudgeGame.designWidth * 0.15f),
							players[JudgeGame.turnSeat].baseY + ((players[JudgeGame.turnSeat].side == 0 || players[JudgeGame.turnSeat].side == 3) ? cellSize * 1.5f : cellSize * 6.25f));
				}
			}
			// New images are made only when more than one roll or a 6 is pending, starting at the
			// first roll that has no image yet. Example: rolls [6, 6, 2] with two images adds one
			// for the 2 in slot 2.
			if (rolledValues.size() > 1 || rolledValues.contains(6)) {
				System.out.println(rolledDiceImages.size() + " inside creating dice images for " + rolledValues);
				for (int e = rolledDiceImages.size(); e < rolledValues.size(); e++) {
					rolledDiceImages.add(
							ActorFactory.addSimpleNamedImage(boardGroup, JudgeGame.assetDir + "v" + rolledValues.get(e) + ".png",
									players[JudgeGame.turnSeat].baseX + e * (cellSize * 1.1f) + (players[JudgeGame.turnSeat].side >= 2 ? (JudgeGame.designWidth * 0.035f) : -JudgeGame.designWidth * 0.15f),
									players[JudgeGame.turnSeat].baseY + ((players[JudgeGame.turnSeat].side == 0 || players[JudgeGame.turnSeat].side == 3) ? cellSize * 1.5f : cellSize * 6.25f),
									cellSize, cellSize, 1f, true, Touchable.disabled, assets, null));
				}
			}
			statusLabel.getActor().setText("");
		}
	}
	
	/**
	 * Built once. It blocks every group and removes the turn markers, then slides in from the
	 * left. The winner shown is the seat whose rank is 0.
	 */
	public void showWinnerDialog() {
		if (winDialog == null) {
			dialogPresent = true;
			if (!JudgeGame.soundMuted)
				JudgeGame.sndHand.play();
			// Once winDialog is set, advanceTurn does nothing, which ends turn play.
			winDialog = new Group();
			stage.addActor(winDialog);
			// The dialog starts one scaled design width to the left and slides in over 0.5 s.
			winDialog.setPosition(-JudgeGame.designWidth * JudgeGame.defaultScale, 0);
			dialogPresent = true;
			tokenGroup.setTouchable(Touchable.disabled);
			boardGroup.setTouchable(Touchable.disabled);
			menuGroup.setTouchable(Touchable.disabled);
			highlightImage.clearActions();
			turnBanner.clearActions();
			// The turn highlight and banner are stopped and taken off the stage.
			highlightImage.remove();
			turnBanner.remove();
			Image overlay = ActorFactory.addSimpleNamedImage(winDialog, JudgeGame.assetDir + "transparent.png",
					-JudgeGame.designWidth * JudgeGame.defaultScale, -JudgeGame.designHeight * JudgeGame.defaultScale,
					(JudgeGame.designWidth * JudgeGame.defaultScale * 2), (JudgeGame.designHeight * JudgeGame.defaultScale * 2),
					1f, false, Touchable.enabled, assets, null);
			ActorFactory.addTintedNamedImage(winDialog, JudgeGame.assetDir + JudgeGame.bgName + ".jpg", Color.WHITE, JudgeGame.designWidth * 0.30f,
					JudgeGame.designHeight * 0.3f, (JudgeGame.designWidth * 0.4f), (JudgeGame.designWidth * 0.175f), 1f, true, Touchable.disabled,null, assets);
			for (byte t = 0; t < players.length; t++) {
				if (players[t].rank == 0) {
					// A name equal to "you" in any case reads "are Winner"; any other name reads
					// "is Winner".
					ActorFactory.addLabel(winDialog,
							players[t].name + (players[t].name.equalsIgnoreCase("you") ? " are" : " is") + " Winner ", JudgeGame.fontAlt,
							Color.WHITE, JudgeGame.designWidth * 0.50f, JudgeGame.designHeight * 0.52f, JudgeGame.designWidth * 0.015f, JudgeGame.designWidth * 0.015f,
							true, Touchable.disabled,  false, Align.top);
					break;
				}
			}
			// The button names are the lowercase titles, "home" and "replay", which the listener
			// matches exactly.
			String titles[] = { "Home", "REPlay" };
			for (byte bg = 0; bg < 2; bg++) {
				Image btn = ActorFactory.addNamedImage(winDialog, JudgeGame.assetDir + "button.png", JudgeGame.designWidth * 0.31f + bg
						* (JudgeGame.designWidth * 0.28f), JudgeGame.designHeight * 0.35f, JudgeGame.designWidth * 0.1f, JudgeGame.designWidth * 0.05f, 1f, true,
						Touchable.enabled, titles[bg].toLowerCase(), assets);
				btn.setUserObject(ActorFactory.addNamedLabelBox(winDialog, titles[bg].toUpperCase(), JudgeGame.fontAlt, Color.WHITE, btn.getX() + btn.getWidth() * .45f,
						btn.getY() + btn.getHeight() * .4f, JudgeGame.designWidth * 0.01f,  true, Touchable.disabled,  false, Align.top,""));
			}
			winDialog.addAction(sequence(Actions.moveTo(0, 0, 0.5f, Interpolation.smooth), run(new Runnable() {
				@Override
				public void run() {
					// After the slide the overlay becomes visible and the listener's onClose runs
					// if a listener is set. Only then are taps handled.
					overlay.setVisible(true);
					JudgeListener l = JudgeGame.instance.listener;
					if (l != null)
						l.onClose();
					winDialog.addListener(new InputListener() {
						@Override
						public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
							if (pointer == 0) {
								final Actor hit = winDialog.hit(x, y, true);
								if (hit != null) {
									if (hit.getName() != null) {
										Container labelBox = (Container) hit.getUserObject();
										if (labelBox != null) {
											labelBox.addAction(sequence(scaleTo(0.95f, 0.95f, 0.1f), scaleTo(1f, 1f, 0.1f)));
										}
										hit.addAction(sequence(scaleTo(0.95f, 0.95f, 0.1f), scaleTo(1f, 1f, 0.1f), Actions.run(new Runnable() {
											@Override
											public void run() {
												if ("home".equals(hit.getName())) {
													stage.addAction(sequence(fadeOut(0.25f), Actions.run(new Runnable() {
														@Override
														public void run() {
															JudgeGame.instance.setScreen(new MainMenuScreen(stage, assets));
														}
													}), fadeIn(0.25f)));

												} else if ("rate".equals(hit.getName())) {
													JudgeListener l = JudgeGame.instance.listener;
													if (l != null)
														Gdx.net.openURI(l.getTitle());
													stage.addAction(sequence(fadeOut(0.25f), Actions.run(new Runnable() {
														@Override
														public void run() {
															JudgeGame.instance.setScreen(new MainMenuScreen(stage, assets));
														}
													}), fadeIn(0.25f)));

												} else if ("replay".equals(hit.getName())) {
													stage.addAction(sequence(fadeOut(0.25f), Actions.run(new Runnable() {
														@Override
														public void run() {
															// Replay starts a new LudoScreen on the same stage
															// and asset manager.
															JudgeGame.instance.setScreen(new LudoScreen(stage, assets));
														}
													}), fadeIn(0.25f)));
												}
											}
										})));
									}
								}
								return false;
							} else
								return false;
						}
					});
				}
			})));
		}

	}
	/**
	 * Reached from a dice tap on human turns and from delayed actions on computer turns. The still
	 * face is hidden while the animation plays, and the roll is picked after 0.6 s.
	 */
	public void rollDice() {
		diceImage.setVisible(false);
		dice.reset();
		if (!JudgeGame.soundMuted)
			JudgeGame.sndDice.play();
		boardGroup.addAction(sequence(delay(0.6f), run(new Runnable() {
			@Override
			public void run() {
				// BoardRules.diceValue holds the raw roll. JudgeGame.diceValue is set later, when
				// resolveTurn takes the roll from rolledValues.
				BoardRules.diceValue = JudgeGame.random.nextInt(6) + 1;
				// no third six in a row
				if (BoardRules.diceValue == 6 && players[JudgeGame.turnSeat].lastRolls[0] == 6 && players[JudgeGame.turnSeat].lastRolls[1] == 6) {
					System.out.println(" 666 found  so changing it ");
					// Example: lastRolls {6, 6} followed by a 6 is re-rolled within 1 to 5.
					BoardRules.diceValue = JudgeGame.random.nextInt(5) + 1;
				}
				// an inactive player gets a 1 or 6 after a roll that could not open a token
				if (players[JudgeGame.turnSeat].waiting == false && (players[JudgeGame.turnSeat].lastRolls[1] > 1 && players[JudgeGame.turnSeat].lastRolls[1] < 6)
						&& (BoardRules.diceValue > 1 && BoardRules.diceValue < 6)) {
					// Example: a seat without the waiting flag whose previous roll was 4 rolls a
					// 3; the 3 becomes 1 or 6 with even odds.
					int nv = JudgeGame.random.nextInt(2) == 0 ? 1 : 6;
					BoardRules.diceValue = nv;
					System.out.println("third time parent not active so activating parent by " + nv);
				}
				System.out.println("dice value " + BoardRules.diceValue);
				// The face is swapped only when that texture is already loaded in the asset
				// manager; otherwise the previous face stays.
				if (assets.isLoaded(JudgeGame.assetDir + "v" + BoardRules.diceValue + ".png")) {
					getDiceImage(LudoScreen.this).setDrawable(new SpriteDrawable(new Sprite(ActorFactory.loadTexture(JudgeGame.assetDir + "v" + BoardRules.diceValue + ".png"))));
				}
				getDiceImage(LudoScreen.this).setVisible(true);
				// The history shift has to come after both checks above, which read the rolls from
				// before this one. Example: with lastRolls {6, 6} and a new 3, lastRolls becomes {6, 3}.
				players[JudgeGame.turnSeat].lastRolls[0] = players[JudgeGame.turnSeat].lastRolls[1];
				players[JudgeGame.turnSeat].lastRolls[1] = BoardRules.diceValue;
				// The roll joins the pending list after the history update, and updateDiceImages
				// shows it beside the seat.
				rolledValues.add(BoardRules.diceValue);
				updateDiceImages();
				// A 6 keeps the turn. A human for whom canAct holds gets the board back to tap
				// again; a computer in that case rolls again after 0.35 s; otherwise the rolls are
				// dropped and the turn passes. Any other value ends rolling, and resolveTurn
				// starts playing the pending rolls after 0.1 s.
				if (BoardRules.diceValue == 6) {
					if (isHumanPlayer(JudgeGame.turnSeat) && canAct(players[JudgeGame.turnSeat])) {
						boardGroup.setTouchable(Touchable.enabled);
					} else if (isHumanPlayer(JudgeGame.turnSeat)) {
						System.out.println("user turn  no profit of 6 so changing turn ");
						rolledValues.clear();
						advanceTurn(true);
					} else {
						if (canAct(players[JudgeGame.turnSeat])) {
							boardGroup.addAction(sequence(delay(.35f), Actions.run(new Runnable() {
								@Override
								public void run() {
									rollDice();
								}
							})));
						} else {
							System.out.println("system turn  no profit of 6 so changing turn ");
							rolledValues.clear();
							advanceTurn(true);
						}
					}
					System.out.println(" 6 found so waiting for touch again ");
				} else {
					boardGroup.addAction(sequence(delay(0.1f), Actions.run(new Runnable() {
						@Override
						public void run() {
							resolveTurn();
						}
					})));
				}
			}
		})));
	}
	@Override
	public void pause() {

		// While paused, render skips act but keeps drawing, so every action freezes, including
		// scheduled computer rolls.
		paused = true;
	}
	@Override
	public void resume() {

		paused = false;
	}
	@Override
	public void show() {

		// Tells the listener, if one is set, that the game screen is showing.
		JudgeListener l = JudgeGame.instance.listener;
		if (l != null)
			l.onStateChanged(false, false);
		ActorFactory.addSimpleImage(backgroundGroup, JudgeGame.assetDir + JudgeGame.bgName + ".jpg", 0, 0, JudgeGame.designWidth, JudgeGame.designHeight, 1f, true,
				Touchable.disabled, assets);
		// Dice animation frames d0 to d5 must be loaded before setupBoard builds the animation
		// actor.
		diceFaces = new TextureRegion[6];
		for (byte e = 0; e < diceFaces.length; e++) {
			diceFaces[e] = new TextureRegion(ActorFactory.loadTexture(JudgeGame.assetDir + "d" + e + ".png"));
		}
		// The button's name holds the sound state: "soff" while soundMuted is true, drawn dark
		// gray; "son" otherwise.
		Image snd = ActorFactory.addNamedImage(menuGroup, JudgeGame.assetDir + "button.png", JudgeGame.designWidth * 0.15f, JudgeGame.designHeight * 0.90f,
				JudgeGame.designWidth * 0.10f, JudgeGame.designWidth * 0.05f, 1f, true, Touchable.enabled, JudgeGame.soundMuted ? "soff" : "son", assets);
		snd.setUserObject(ActorFactory.addNamedLabelBox(menuGroup, ("sound ").toUpperCase(), JudgeGame.fontAlt, Color.WHITE, snd.getX() + snd.getWidth() * .485f,
				snd.getY() + snd.getHeight() * .4f, JudgeGame.designWidth * 0.01f, snd.isVisible(), Touchable.disabled,  false, Align.top,""));
		if (JudgeGame.soundMuted) {
			snd.setColor(Color.DARK_GRAY);
			((Container) snd.getUserObject()).getActor().setColor(Color.DARK_GRAY);
		}
		finishButton = ActorFactory.addNamedImage(menuGroup, JudgeGame.assetDir + "button.png", JudgeGame.designWidth * 0.3f, JudgeGame.designHeight * 0.90f,
				JudgeGame.designWidth * 0.10f, JudgeGame.designWidth * 0.05f, 1f, false, Touchable.enabled, "finish", assets);
		// The label's visibility copies the button's, so the finish label appears only when the
		// button does.
		finishButton.setUserObject(ActorFactory.addNamedLabelBox(menuGroup, ("finish ").toUpperCase(), JudgeGame.fontAlt, Color.WHITE, finishButton.getX()
				+ finishButton.getWidth() * .485f, finishButton.getY() + finishButton.getHeight() * .4f, JudgeGame.designWidth * 0.01f, finishButton.isVisible(), Touchable.disabled, false, Align.top, ""));
		
		Image back = ActorFactory.addNamedImage(menuGroup, JudgeGame.assetDir + "button.png", JudgeGame.designWidth * 0.02f, JudgeGame.designHeight * 0.90f,
				JudgeGame.designWidth * 0.06f, JudgeGame.designWidth * 0.035f, 1f, true, Touchable.enabled, "back", assets);
		back.setUserObject(ActorFactory.addNamedLabelBox(menuGroup, "Back".toUpperCase(), JudgeGame.fontTiny, Color.WHITE, back.getX() + back.getWidth() * .42f,
				back.getY() + back.getHeight() * .4f,  JudgeGame.designWidth * 0.01f,  true, Touchable.disabled,  false, Align.top,""));
		// Any named hit locks the menu at once to block repeated taps. The sound toggles unlock it
		// again; "finish" and "back" leave it locked, and the exit dialog's "no" reopens it.
		menuGroup.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (pointer == 0) {
					final Actor hit = menuGroup.hit(x, y, true);
					if (hit != null) {
						if (hit.getName() != null) {
							System.out.println(" touch on game over ");
							menuGroup.setTouchable(Touchable.disabled);
							Container labelBox = (Container) hit.getUserObject();
							if (labelBox != null) {
								labelBox.addAction(sequence(scaleTo(0.95f, 0.95f, 0.1f), scaleTo(1f, 1f, 0.1f)));
							}
							hit.addAction(sequence(scaleTo(0.95f, 0.95f, 0.1f), scaleTo(1f, 1f, 0.1f), run(new Runnable() {
								@Override
								public void run() {
									if ("finish".equalsIgnoreCase(hit.getName())) {
										showWinnerDialog();
									} else if ("back".equalsIgnoreCase(hit.getName())) {
										showExitDialog();
									} else if ("soff".equalsIgnoreCase(hit.getName())) {
										hit.setName("son");
										JudgeGame.soundMuted = false;
										hit.setColor(Color.WHITE);
										labelBox.getActor().setColor(Color.WHITE);
										dialogPresent = false;
										menuGroup.setTouchable(Touchable.enabled);
									} else if ("son".equals(hit.getName())) {
										hit.setName("soff");
										JudgeGame.soundMuted = true;
										hit.setColor(Color.DARK_GRAY);
										labelBox.getActor().setColor(Color.DARK_GRAY);
										dialogPresent = false;
										menuGroup.setTouchable(Touchable.enabled);
									}
								}
							})));
						}
					}
					return false;
				} else
					return false;
			}
		});
		// Reacts only to taps landing on the touchable actor named "dice". Board touch is disabled
		// immediately, so one roll cannot start twice.
		boardGroup.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (pointer == 0) {
					final Actor hit = boardGroup.hit(x, y, true);
					System.out.println(" touch on dice " + hit + "   " + (x / JudgeGame.designWidth) + "    " + (y / JudgeGame.designHeight));
					if (hit != null) {
						if (hit.getName() != null) {
							if ("dice".equals(hit.getName())) {
								boardGroup.setTouchable(Touchable.disabled);
								rollDice();
							}
						}
					}
					return false;
				} else
					return false;
			}
		});
		// Runs after the frames are loaded and the listeners are attached, so the first turn can
		// begin right away.
		setupBoard();
		// Screen input, including the back key, goes to an InputMultiplexer for this screen and stage.
		Gdx.input.setInputProcessor(new InputMultiplexer(LudoScreen.this, stage));
		// Catching the back key sends it to keyDown instead of letting the platform close the app.
		Gdx.input.setCatchBackKey(true);
	}
	@Override
	public void resize(int width, int height) {
		// The viewport update leaves the camera where it is, so its center is then set to a fixed
		// (640, 360).
		stage.getViewport().update(width, height);
		stage.getCamera().position.x = 640.0f;
		stage.getCamera().position.y = 360.0f;
		stage.getCamera().update();
	}
	public void dispose() {
		// Each group is emptied and detached from its stage. Only backgroundGroup is reset to
		// null; the other fields keep their references.
		if (boardGroup != null) {
			boardGroup.clear();
			boardGroup.remove();
		}
		if (tokenGroup != null) {
			tokenGroup.clear();
			tokenGroup.remove();
		}
		if (winDialog != null) {
			winDialog.clear();
			winDialog.remove();
		}
		if (exitDialog != null) {
			exitDialog.clear();
			exitDialog.remove();
		}
		if (menuGroup != null) {
			menuGroup.clear();
			menuGroup.remove();
		}
		if (backgroundGroup != null) {
			backgroundGroup.clear();
			backgroundGroup.remove();
			backgroundGroup = null;
		}
	}
	boolean paused;
	@Override
	public void render(float delta) {
		// Clears to black, then acts both stages unless paused. uiStage is drawn first so the
		// background stays behind the game stage.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (!paused) {
			JudgeGame.uiStage.act();
			stage.act();
		}
		JudgeGame.uiStage.draw();
		stage.draw();
	}
	/**
	 * True while the exit or winner dialog is up, so the back and escape keys do not open a second
	 * exit dialog.
	 */
	boolean dialogPresent;
	@Override
	public boolean keyDown(int keycode) {
		// Returning false lets the multiplexer pass the key on to the stage as well.
		if ((keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) && !dialogPresent)
			showExitDialog();
		return false;
	}
	/**
	 * Null until showWinnerDialog builds it; advanceTurn checks it before changing turns.
	 */
	Group winDialog;
	/**
	 * The screen most recently constructed; the constructor sets it.
	 */
	public static LudoScreen instance;
}
