package br.com.eldavo.metadados.domain.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Anotacao utilizada para especificar que o atributo (colecao) possui os objetos filhos
 * do objeto atual.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface RelacionamentoFilho {

	/**
	 * -1 is the value seen when a collection declares no order.
	 */
	int ordem() default -1;
}
