package unnamed;

public interface Bindable extends Component {
}
