/*
 * Drives a piece's turn on the board. movePiece steps the piece cell by cell along its owner's
 * path using scene2d actions. A final callback then cuts opposing pieces, restacks shared cells,
 * handles reaching the end of the path and hands control back to LudoScreen. Cut pieces are sent
 * home by reversePiece, which replays the path backwards at ten times the speed. arrangeStacked
 * shrinks and spreads all pieces that share a cell, and animateTo is the single-step move both
 * walkers use. The static fields are scratch state shared across these methods and reset by the
 * methods that use them.
 */
package anim;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.utils.Align;

import app.config.JudgeGame;
import app.scene.ActorFactory;

import java.util.ArrayList;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class Movement {

	// Piece movement animation and board rules (cutting, several pieces on the same cell)



	static PathCell current;
	static  boolean cutFound;

	/**
	 * Longest wait, in seconds, before the turn advances after a cut. It is the largest of 0.05 s
	 * per path step among the pieces cut in this move, and movePiece resets it to 0 at the start
	 * of each move.
	 */
	static float cutDelay;
	/**
	 * Scratch list for arrangeStacked; its contents only hold until the next call.
	 */
	static  ArrayList<Piece> stackedPieces = new ArrayList<Piece>();





	/**
	 * Sends home every on-board, unfinished piece of any other player that sits on the mover's
	 * cell, unless BoardRules marks that cell safe. More than one piece can be cut in one move,
	 * and the result tells whether at least one was. It reads piece.row and piece.col, so it must
	 * run after the move has updated them.
	 */
	public static boolean applyCuts(final Piece piece, Player[] players)
	{
		cutFound = false;

		for( int i = 0; i < players.length; i++)
			if(piece.owner != players[i])
				for (int j = 0; j < players[i].pieces.length; j++) {

					Piece p = players[i].pieces[j];
					if(p.onBoard && !p.finished && p.row == piece.row && p.col == piece.col &&
							!BoardRules.isSafe(p.row, p.col)) {
						{
							System.out.println(piece + "  -----------found cut at --------------------  " + p);

							// Keeps the maximum; for example, cutting pieces at steps 10 and 24
							// leaves cutDelay at 1.2.
							cutDelay = cutDelay < p.step*.05f ? p.step*.05f : cutDelay;

							// reversePiece only queues actions, so the cut piece walks back while
							// this loop and the mover's callback carry on.
							reversePiece(p);
							cutFound = true;

						}
					}
				}


		return cutFound;

	}













	/**
	 * Gathers every on-board, unfinished piece of any player on the given piece's cell and lays
	 * them out. A lone piece is reset to full size at the cell centre, while two or more are
	 * shrunk and spread horizontally. With addPiece true the given piece is left out; movePiece
	 * uses this before moving to relayout the pieces staying behind on the old cell. With false
	 * the given piece is included as the first entry.
	 */
	public static void arrangeStacked(Piece piece, Player[] players, boolean addPiece)
	{

		// add the given piece first unless asked not to (it may already have been scaled)







		stackedPieces.clear();
		if(!addPiece)
			stackedPieces.add(piece);

		for( byte i = 0; i < players.length; i++) {



			for (byte j = 0; j < players[i].pieces.length; j++) {
				Piece p = players[i].pieces[j];

				// any other piece on board at the same cell, the list is rebuilt from scratch on every call
				if (!(piece == p) && p.onBoard && !p.finished && p.row == piece.row && p.col == piece.col) {

					{
						System.out.println(piece + "  -----------same position  at --------------------  " + p);




						// add each piece only once


						if(!stackedPieces.contains(p))
							stackedPieces.add(p);





					}
				}
			}
		}





		// now all pieces of the same cell are scaled and positioned within that cell

		if (stackedPieces.size() > 0) {

			// The first gathered piece is always on the given piece's cell, so its row and column
			// name that same cell.
			byte r = (byte) stackedPieces.get(0).row;
			byte c = (byte) stackedPieces.get(0).col;

			// Shrinks by 5% per stacked piece, so three pieces give 0.85. The value is also stored
			// in each piece's scale field, so movePiece can restore it after clearing actions.
			final float scale = 1f - .05f * stackedPieces.size();

			int i;


		if(stackedPieces.size()==1)
		{
			// A lone piece is restored to scale 1 and centred with the same cell formula animateTo
			// uses. Reading the given piece's row, col and width is fine because the lone piece
			// was found on that cell.
			System.out.println(" ----------      only one found at ----------" + piece);
			stackedPieces.get(0).setScale(1.f);
			stackedPieces.get(0).scale = 1f ;
			stackedPieces.get(0).setPosition(LudoScreen.boardX + LudoScreen.cellSize * piece.col +  (piece.col + 1)*
							LudoScreen.originOffset + (LudoScreen.cellSize * 0.5f  - piece.getWidth() / 2f ),
					LudoScreen.boardY - LudoScreen.cellSize - LudoScreen.cellSize * piece.row  - (piece.row + 1) *
							LudoScreen.originOffset + (LudoScreen.cellSize * .5f - piece.getWidth() / 2f) );
		}

		else {


			for (i = 0; i < stackedPieces.size(); i++) {


				stackedPieces.get(i).setScale(scale);
				stackedPieces.get(i).scale = scale;

				// Shifts each piece right by 0.15 cell per index, then back by 0.075 cell per
				// piece in the stack. For example, three pieces land at -0.225, -0.075 and +0.075
				// cell from centre; y stays at the plain cell centre.
				stackedPieces.get(i).setPosition(LudoScreen.boardX + LudoScreen.cellSize * c + (c + 1) *
								LudoScreen.originOffset + LudoScreen.cellSize * .5f - piece.getWidth() * .5f +
								LudoScreen.cellSize * 0.15f * i - LudoScreen.cellSize * 0.075f * stackedPieces.size(),
						LudoScreen.boardY - LudoScreen.cellSize - LudoScreen.cellSize * r - (r + 1) *
								LudoScreen.originOffset + (LudoScreen.cellSize * .5f - piece.getWidth() / 2f));


			}
		}

		}

	}













	/**
	 * Reports whether any unfinished piece of another player sits at the given row and column on a
	 * cell BoardRules does not mark safe, returning at the first match. Unlike applyCuts it
	 * changes nothing and does not test onBoard.
	 */
	public static boolean hasEnemyAt(Piece piece, int row, int col, Player[] players)
	{

		for( byte i = 0; i < players.length; i++)
			if(piece.owner != players[i])
				for (byte j = 0; j < players[i].pieces.length; j++) {

					Piece p = players[i].pieces[j];
					if(!p.finished && p.row == row && p.col == col &&
							!BoardRules.isSafe(p.row, p.col)) {
						{
							System.out.println(""+row+col + "  -----------found enemy  " + p);
							return true;
						}
					}
				}


			return false;
	}



	/**
	 * Runs one move of the rolled number of steps as a single action sequence on the piece: a
	 * per-step walk, then one callback that settles cuts, stacking, finishing and the turn.
	 * Everything after the walk runs later on the action timeline, not inside this call.
	 */
	public static void movePiece(final Piece piece, int num){    // num is the rolled dice value



		// first reset the eligible pieces' actions and scale and clear the list

		cutDelay = 0;

		// Stops whatever actions the eligible pieces were running and sets each back to its stored
		// layout scale; the setScale(1f) is overridden at once by the second call.
		for( int i = 0;i<LudoScreen.instance.eligibleTokens.size();i++) {
			Piece p = LudoScreen.instance.eligibleTokens.get(i);
			p.clearActions();
			p.setScale(1f);
			p.setScale(p.scale);
		}
		LudoScreen.instance.eligibleTokens.clear();

		System.out.println(" inside moving particular " + piece + "   dice  "  + num + "   list  " );


		System.out.println(" just checking more than  one at same before starting movement ");



		// Runs before the piece leaves, so the pieces remaining on its old cell are re-spread
		// without it.
		arrangeStacked(piece,LudoScreen.instance.players, true);



		piece.setScale(1f);
		// Removing and re-adding puts the piece last among the layer's children, so it is drawn
		// above the pieces it passes.
		piece.remove();
		piece.layer.addActor(piece);


		// a six only brings a piece that is not yet on board out by one step
		final int repeats = (!piece.onBoard ) && num==6 ? 1: num;

		// Each repeat advances one path cell and then waits animSpeed, the same duration animateTo
		// gives the step, so steps play one after another rather than all at once.
		piece.addAction (sequence(






				Actions.repeat(repeats,sequence(


										Actions.run(new Runnable() {

														public void run() {

															// Step -1 means the piece is in its start area; the
															// first step out marks it on board and counts it as
															// active.
															if(piece.step == -1){
																piece.onBoard=true;
																piece.owner.activeCount++;
															}

															// Pre-increment moves step to the next path index
															// before the lookup, so from -1 the first cell used
															// is path[0].
															current = piece.owner.path.get(++piece.step);


															animateTo(piece, piece.row = current.row, piece.col = current.col , JudgeGame.animSpeed, false);

														}
													}


										),
										delay(JudgeGame.animSpeed)


								)
						)
				,



				run(new Runnable() {



					public void run() {
						System.out.println(" child movement finished of onece cnrt path    " + piece.step);



						if(LudoScreen.currentDiceImage != null)
							LudoScreen.currentDiceImage.remove();




						// This local shadows the static cutFound field.
						boolean cutFound = applyCuts(piece, LudoScreen.instance.players);

						// When a cut happened, stacking at the destination is deferred until after
						// cutDelay below.
						if(!cutFound)


							arrangeStacked(piece, LudoScreen.instance.players, false);





						// pathLength - 1 is treated as the last path index, so reaching it
						// finishes the piece.
						if(piece.step>=JudgeGame.pathLength-1) {


							// Sounds play only when soundMuted is false, so the flag works as a
							// mute-off switch here.
							if(!JudgeGame.soundMuted)
								JudgeGame.sndRed.play();




							System.out.println(" child is red  total red of this parent "+piece.owner.redCount);

							piece.finished = true;
							piece.owner.redCount++;
							piece.owner.activeCount--;


							// Finished pieces are shrunk and lined up in their side's home strip.
							// Each later one is offset by 0.4 cell (0.45 for sides 1 and 3), using
							// the already incremented redCount.
							piece.setScale(.4f);
							if (piece.owner.side == 0) {
								piece.setPosition(LudoScreen.boardX + LudoScreen.cellSize * 6 + 7 * LudoScreen.originOffset + piece.owner.redCount *
										LudoScreen.cellSize * .4f - 1, LudoScreen.boardY - LudoScreen.cellSize * 9 - 13 * LudoScreen.originOffset);
							}

							else if (piece.owner.side == 2) {
								piece.setPosition(LudoScreen.boardX + LudoScreen.cellSize * 6 + 7 * LudoScreen.originOffset + piece.owner.redCount *
										LudoScreen.cellSize * .4f - 1, LudoScreen.boardY - LudoScreen.cellSize * 7 - 7 * LudoScreen.originOffset);
							}

							else if (piece.owner.side == 1) {
								piece.setPosition(LudoScreen.boardX + LudoScreen.cellSize * 6 + 5 * LudoScreen.originOffset,
										LudoScreen.boardY - LudoScreen.cellSize * 9 - 12 * LudoScreen.originOffset + piece.owner.redCount *
												LudoScreen.cellSize * .45f - 1);

							}

							else if (piece.owner.side == 3) {
								piece.setPosition(LudoScreen.boardX + LudoScreen.cellSize * 8 + 9 * LudoScreen.originOffset
										+ LudoScreen.cellSize * .15f,
										LudoScreen.boardY - LudoScreen.cellSize * 9 - 12 * LudoScreen.originOffset + piece.owner.redCount *
												LudoScreen.cellSize * .45f - 1);

							}



							if(piece.owner.redCount>= 4)
							{
								piece.owner.completed = true;
								// Records the player's finishing rank, then increments the count
								// of ranks given out. For example, the first finisher gets rank 0,
								// and rankCount becomes 1, which shows "1st".
								LudoScreen.instance.rankCount=(byte) ((piece.owner.rank = LudoScreen.instance.rankCount)+1);

								System.out.println(" this parents all red ");



												ActorFactory.addNamedLabelBox(LudoScreen.instance.boardGroup, LudoScreen.instance.rankCount == 1 ? "1st" :
														LudoScreen.instance.rankCount == 2 ? "2nd" :
																LudoScreen.instance.rankCount == 3 ? "3rd": "4th" , JudgeGame.fontAltLarge, Color.PURPLE,
														piece.owner.labelX, piece.owner.labelY,JudgeGame.designWidth * 0.01f, true,
												Touchable.disabled, false, Align.center, "");



								// The game ends when only one player is still playing. For
								// example, with 4 players the third finisher makes rankCount 3,
								// and 3 + 1 equals playerCount.
								if(LudoScreen.instance.rankCount + 1 == JudgeGame.playerCount)
								{
									LudoScreen.instance.showWinnerDialog();
								}
								else{
									// Otherwise the finish button and its container are shown if
									// they are still hidden.
									if(LudoScreen.instance.finishButton != null && !LudoScreen.instance.finishButton.isVisible())
									{
										LudoScreen.instance.finishButton.setVisible(true);
										((Container) LudoScreen.instance.finishButton.getUserObject()).setVisible(true);
									}


									System.out.println(piece.owner + " parent is red but game is not over  ");
									LudoScreen.instance.advanceTurn(true);
								}
							}

							else
							{

								System.out.println(" child is red but parent not so moving to turn work first ");
								LudoScreen.instance.advanceTurn(false);
							}
						}



						else {



							if(!cutFound)
							{

								// Rolls remain unused, so resolveTurn continues the turn instead
								// of passing it.
								if (LudoScreen.instance.rolledValues.size() > 0) {

									System.out.println(" dice list is remains " + LudoScreen.instance.rolledValues.size());
									LudoScreen.instance.resolveTurn();

								} else {
									System.out.println(" total movement finished so changing turn ");
									LudoScreen.instance.rolledValues.clear();

									LudoScreen.instance.statusLabel.getActor().setText("");
									System.out.println(" movemt finished  changon turn ");
									LudoScreen.instance.advanceTurn(true);
								}
							}

							else {
									// Waits cutDelay before restacking the destination cell and
									// passing the turn on.
									piece.addAction(sequence(
													delay(cutDelay),

													Actions.run(new Runnable() {
														public void run() {
															System.out.println(" cut work finished so changing turn and cheking >1 at same pos ");
															arrangeStacked(piece, LudoScreen.instance.players, false);
														LudoScreen.instance.advanceTurn(false);

														}
													})
											)
									);

								}
						}
					}

				})));


	}


	/**
	 * Walks a cut piece back along its path one cell at a time, silently, at a tenth of animSpeed
	 * per cell. It then resets the piece to its start-area state and moves it to its start
	 * position. A piece at step 20 makes 19 backward moves ending on path[1], then the final jump
	 * home.
	 */
	public static void reversePiece(final Piece piece){

		if(!JudgeGame.soundMuted)
			JudgeGame.sndCut.play();

		// Re-adding to the layer draws the cut piece on top while it walks back.
		piece.remove();
		piece.layer.addActor(piece);
		piece.setScale(1f);


		System.out.println(" time for reverse is  speed*.1f  step "  + piece.step);

		piece.addAction(sequence(

				Actions.repeat(piece.step-1, sequence(

						run(new Runnable() {
							public void run() {
								current = piece.owner.path.get(--piece.step);
								animateTo(piece, piece.row = current.row, piece.col = current.col , JudgeGame.animSpeed*.1f, true);
							}
						}),
						delay(JudgeGame.animSpeed*.1f)

				)),
				run(new Runnable() {
					public void run() {

						// These match the values a newly built Piece starts with, so movePiece
						// treats the piece as off board again and brings it out with one step on a
						// six.
						piece.step = -1;
						piece.row = piece.col = -1;
						piece.onBoard = false;


						piece.owner.activeCount--;
						piece.scale = 1;


						if(piece.owner.activeCount <= 0)
							piece.owner.waiting = false;


						// send the piece back to its start position
						piece.addAction(sequence(
								moveTo(piece.startX+ LudoScreen.cellSize * 0, piece.startY + LudoScreen.cellSize * 0, JudgeGame.animSpeed*.1f))
						);

					}
				}),
				delay(0f)
		));

	}












	/**
	 * Queues one step: a move to the cell centre over speed seconds, in parallel with a bounce to
	 * 1.2 scale and back. The bounce ends at scale 1, so a stacked scale must be set afterwards,
	 * as arrangeStacked does. silent suppresses the walk sound for reversePiece.
	 */
	public static void animateTo(Piece piece, int r, int c, float speed, boolean silent) {



		if(!JudgeGame.soundMuted && !silent)
			JudgeGame.sndWalk.play();

		SequenceAction bounce = sequence(scaleTo(1.2f, 1.2f, speed * .5f),
								scaleTo(1.f, 1.f, speed * .5f));



		// Columns run right from boardX and rows run down from boardY, each cell taking cellSize
		// plus one originOffset gap. The last term centres the piece, using its width on both
		// axes.
		float toCenterX = (LudoScreen.boardX + LudoScreen.cellSize * c + (c + 1)*
				LudoScreen.originOffset) + (LudoScreen.cellSize * .5f - piece.getWidth() / 2f );

		float toCenterY = (LudoScreen.boardY - LudoScreen.cellSize - LudoScreen.cellSize * r - (r + 1) *
				LudoScreen.originOffset) + (LudoScreen.cellSize * .5f - piece.getWidth() / 2f );

		 piece.addAction(


						sequence(

								parallel(
										bounce,
										moveTo(toCenterX, toCenterY, speed) )




						)
				);
	}




















	
}
