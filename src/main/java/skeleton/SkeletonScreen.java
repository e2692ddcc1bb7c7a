package skeleton;

/**
 * Skeleton screen,the higher levels of the skeleton
 */
public interface SkeletonScreen {
  /**
   * show skeleton screen view
   */
  void show();

  /**
   * show actual view，hide skeleton view
   */
  void hide();
}
