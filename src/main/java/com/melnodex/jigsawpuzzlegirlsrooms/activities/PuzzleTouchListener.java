/*
 * Drives drag-and-swap of puzzle pieces on a square board. On down it records the board cell under
 * the finger and the touched piece's tag. On move it keeps that piece centred under the finger. On
 * up it swaps the start cell with the drop cell in activity.pieceOrder, in activity.pieceViews and
 * in their layout positions, then counts the move toward showing an ad. It shares drag state with
 * the activity through dragEnabled, dragFromIndex and dragPieceIndex, and once activity.solved is
 * true every touch is consumed and ignored.
 */
package com.melnodex.jigsawpuzzlegirlsrooms.activities;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvetro.ads.manager.AdsManager;
import com.syvetro.update.ConfigManager;

final class PuzzleTouchListener implements View.OnTouchListener {
	final PuzzleActivity activity;

	PuzzleTouchListener(PuzzleActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (!activity.solved) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Clearing dragEnabled stops a second drag from starting until ACTION_UP sets it
				// back.
				if (activity.dragEnabled) {
					activity.dragEnabled = false;
					int movedX = (int) (view.getLeft() + event.getX());
					int movedY = (int) (view.getTop() + event.getY());
					// The board is centred on screen, so its left edge sits at (screenWidth -
					// level*pieceWidth)/2. For example, level 3, pieceWidth 200 and width 1080
					// give an offset of 240, so a touch at x 700 falls in column (700-240)/200 =
					// 2; on row 1 that is cell 2 + 1*3 = 5.
					int moveToIndex = ((movedX - (activity.getResources()
							.getDisplayMetrics().widthPixels - activity.puzzleLevel
							* activity.pieceWidth) / 2)
							/ activity.pieceWidth + (((movedY - (activity
							.getResources().getDisplayMetrics().heightPixels - activity.puzzleLevel
							* activity.pieceHeight) / 2)
							/ activity.pieceHeight))
							* activity.puzzleLevel);
					activity.dragFromIndex = moveToIndex;
					// The tag holds the piece's own index; ACTION_MOVE compares against it so only
					// this piece follows the finger.
					activity.dragPieceIndex = (Integer) view.getTag();
					// Raising the view draws the dragged piece above its neighbours while it
					// moves.
					view.bringToFront();
				}
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (activity.dragPieceIndex == (Integer) view.getTag()) {
					FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view
							.getLayoutParams();
					// view.getLeft() plus the view-relative event coordinate gives the touch point
					// in parent coordinates. Subtracting half a piece from each axis puts the
					// piece's centre under the finger.
					layoutParams.setMargins((int) (view.getLeft() + event
							.getX())
							- activity.pieceWidth
							/ 2, (int) (view.getTop() + event.getY())
							- activity.pieceHeight
							/ 2, 0, 0);
					view.setLayoutParams(layoutParams);

					view.requestLayout();
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				int x = (int) (view.getLeft() + event.getX());
				int y = (int) (view.getTop() + event.getY());
				int xIndex = ((x - (activity.getResources()
						.getDisplayMetrics().widthPixels - activity.puzzleLevel
						* activity.pieceWidth) / 2) / activity.pieceWidth);
				// Drops outside the board are clamped to the nearest edge cell, keeping
				// moveToIndex within 0 to level*level-1. Integer division truncates toward zero,
				// so a slightly negative offset such as -50/200 already yields 0.
				if (xIndex < 0) {
					xIndex = 0;
				}
				if (xIndex >= activity.puzzleLevel) {
					xIndex = activity.puzzleLevel - 1;
				}
				int yIndex = (((y - (activity.getResources()
						.getDisplayMetrics().heightPixels - activity.puzzleLevel
						* activity.pieceHeight) / 2) / activity.pieceHeight));
				if (yIndex < 0) {
					yIndex = 0;
				}
				if (yIndex >= activity.puzzleLevel) {
					yIndex = activity.puzzleLevel - 1;
				}
				// Cells are numbered row by row: column plus row times level.
				int moveToIndex = xIndex + (yIndex * activity.puzzleLevel);

				// Swapping the entries keeps pieceOrder in step with which piece now sits in each
				// cell.
				int swap = activity.pieceOrder[activity.dragFromIndex];

				activity.pieceOrder[activity.dragFromIndex] = activity.pieceOrder[moveToIndex];
				activity.pieceOrder[moveToIndex] = swap;

				// layoutParamsA is reset to the home position of cell dragFromIndex.
				FrameLayout.LayoutParams layoutParamsA = (FrameLayout.LayoutParams) activity.pieceViews
						.get(activity.dragFromIndex).getLayoutParams();
				layoutParamsA.setMargins(
						(activity.getResources().getDisplayMetrics().widthPixels - activity.puzzleLevel
								* activity.pieceWidth)
								/ 2
								+ activity.dragFromIndex % activity.puzzleLevel
								* activity.pieceWidth,
						(activity.getResources().getDisplayMetrics().heightPixels - activity.puzzleLevel
								* activity.pieceHeight)
								/ 2
								+ (activity.dragFromIndex / activity.puzzleLevel)
								* activity.pieceHeight, 0, 0);

				// The dragged view takes the drop cell's params, so it snaps to the drop cell,
				// while the displaced view takes layoutParamsA and moves to the start cell. When
				// both indices are equal, the same view receives its own reset params and snaps
				// back home.
				activity.pieceViews.get(activity.dragFromIndex)
						.setLayoutParams(
								activity.pieceViews.get(moveToIndex)
										.getLayoutParams());

				activity.pieceViews.get(activity.dragFromIndex).requestLayout();

				activity.pieceViews.get(moveToIndex).setLayoutParams(
						layoutParamsA);
				activity.pieceViews.get(moveToIndex).requestLayout();

				// Swapping the list entries keeps pieceViews.get(i) as the view drawn at cell i.
				ImageView swapIcon = activity.pieceViews.get(activity.dragFromIndex);

				activity.pieceViews.set(activity.dragFromIndex,
						activity.pieceViews.get(moveToIndex));
				activity.pieceViews.set(moveToIndex, swapIcon);

				activity.dragEnabled = true;

				// This runs after both pieceOrder and pieceViews are swapped, so the activity sees
				// the new arrangement.
				activity.onPieceMoved();

                ++activity.moveCount;

				// Show an ad after a number of moves that grows with the ads level
				if (ConfigManager.instance == null) {
					throw new RuntimeException("You must call ConfigManager.getInstance(Context context) before call this method.");
				}
				int adsLevel= ConfigManager.instance.getConfig(true).getAdsLevel();
				// The ad threshold is level squared at ads level 1, 1.5 times that at level 2, and
				// double for any other value. For level 4 that is 16, 24 or 32 moves.
				int movesPerAd = activity.puzzleLevel*activity.puzzleLevel;
				switch (adsLevel){
                    case 1:
						break;
					case 2:
						movesPerAd = (int) (movesPerAd * 1.5);
						break;
						default:
							movesPerAd= movesPerAd*2;
							break;
				}
				// The counter resets only when an ad is requested, so moves accumulate across
				// puzzles handled by the same activity.
				if (activity.moveCount>=movesPerAd) {
					activity.moveCount=0;
					AdsManager.getInstance().showNextAd();
				}
			}
		}
		// Returning true consumes every event, including the first down, so this view keeps
		// receiving the rest of the gesture.
		return true;
	}
}
