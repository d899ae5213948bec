package coordinator;

/**
 * Implemented by views that supply their own {@link CoordinatorBehavior}.
 */
public interface BehaviorProvider {

    /**
     * @return the behavior of this view.
     */
    CoordinatorBehavior getBehavior();
}
