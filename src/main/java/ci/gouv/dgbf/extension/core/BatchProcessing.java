package ci.gouv.dgbf.extension.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;
import java.util.logging.Level;

import lombok.Getter;
import lombok.Setter;

/**
 * Cette classe définit l'outil de traitement (consommation) par lots.
 *
 * @param <T> type des données (éléments) à traiter.
 */
public class BatchProcessing<T> {

	Collection<T> collection;
	Consumer<List<T>> consumer;
	String functionality;
	@Getter @Setter Integer size;
	@Getter @Setter Level level;
	
	/**
	 * Initialiser l'outil de traitement par lot.
	 * 
	 * @param collection des données à traiter.
	 * @param consumer de traitement à effectuer.
	 * @param functionality réalisée lors du traitement.
	 * @param size représente le nombre de données par lot.
	 */
	public BatchProcessing(Collection<T> collection,Consumer<List<T>> consumer,String functionality,Integer size) {
		this.collection = collection;
		this.consumer = consumer;
		this.functionality = functionality;
		this.size = size;
		this.level = Level.INFO;
	}
	
	/**
	 * Effectuer les traitements.
	 */
	public void process() {
		// The same logger instance is reused and renamed for the second phase.
		var logger = new Logger(getClass()).name("Détermination des lots à traiter").level(level);
		// collection must not be null, because its size is read here before any batching.
		logger.logStarted("fonctionnalité",functionality,"#donnée",collection.size(),"taille lot",size);
		// A List is passed as is; any other collection is copied into an ArrayList in its
		// iteration order.
		var batches = Core.computeBatches(collection instanceof List<T> list ? list : new ArrayList<>(collection),size);
		logger.logTerminated("#lot traitable",batches.size());
		logger.name("Traitement des lots").logStarted("#traitement",batches.size(),"#données par traitement",size);
		// The consumer is called once per batch, in the order of the batch list. An exception from
		// it stops the remaining batches.
		batches.forEach(consumer);
		logger.logTerminated();
	}
	
}
