/*
 * Holds one functional-key value: a mandatory metadata descriptor paired with the string value
 * read for it, which may be null. Instances are immutable; ordering comes from the metadata alone,
 * while equality and hashing combine metadata and value.
 */
package br.com.eldavo.metadados.domain.resolutor;

import br.com.eldavo.framework.ddd.IValueObject;
import br.com.eldavo.metadados.domain.model.MetadadosChaveFuncionalVO;

import java.io.Serializable;

import org.apache.commons.lang.Validate;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Possui informacoes sobre o valor de uma Chave Funcional de acordo com o {@link MetadadosChaveFuncionalVO}
 * correspondente.
 * 
 */
public class ChaveFuncionalVO implements Serializable, Comparable<ChaveFuncionalVO>, IValueObject<ChaveFuncionalVO> {

	private static final long serialVersionUID = 1L;

	private final String valor;

	private final MetadadosChaveFuncionalVO metadadosChaveFuncional;

	public ChaveFuncionalVO( MetadadosChaveFuncionalVO pDadosChaveFuncionalVO, String pValor ) {
		super();
		// Rejects a null descriptor with IllegalArgumentException, so every later metadata access
		// is non-null; pValor is stored as given, null included.
		Validate.notNull( pDadosChaveFuncionalVO );
		this.metadadosChaveFuncional = pDadosChaveFuncionalVO;
		this.valor = pValor;
	}

	@Override
	public int compareTo( ChaveFuncionalVO pChaveFuncionalVO ) {
		// Ordering looks only at the metadata, so two keys with the same descriptor and different
		// values compare as 0; a null argument throws NullPointerException on the field access.
		return this.metadadosChaveFuncional.compareTo( pChaveFuncionalVO.metadadosChaveFuncional );
	}

	@Override
	public boolean equals( Object obj ) {
		if ( this == obj ) return true;
		if ( obj == null ) return false;
		if ( this.getClass() != obj.getClass() ) return false;
		ChaveFuncionalVO other = (ChaveFuncionalVO) obj;
		if ( this.metadadosChaveFuncional == null ) {
			if ( other.metadadosChaveFuncional != null ) return false;
		} else if ( !this.metadadosChaveFuncional.equals( other.metadadosChaveFuncional ) ) return false;
		// A null value matches only another null value.
		if ( this.valor == null ) {
			if ( other.valor != null ) return false;
		} else if ( !this.valor.equals( other.valor ) ) return false;
		return true;
	}

	public MetadadosChaveFuncionalVO getMetadadosChaveFuncional() {
		return this.metadadosChaveFuncional;
	}

	/**
	 * Retorna o valor correspondente ao atributo da instancia de acordo com o {@link MetadadosChaveFuncionalVO}.
	 * 
	 * @return
	 */
	public String getValor() {
		return this.valor;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hash follows the fields equals compares, in the same order: with a null value the result
		// is 31 * (31 + metadata hash).
		result = prime * result + ( this.metadadosChaveFuncional == null ? 0 : this.metadadosChaveFuncional.hashCode() );
		result = prime * result + ( this.valor == null ? 0 : this.valor.hashCode() );
		return result;
	}

	@Override
	public boolean mesmoValorQue( ChaveFuncionalVO pChaveFuncionalVO ) {
		// Value sameness is full equals, so unlike compareTo the stored value counts.
		return equals(pChaveFuncionalVO);
	}
	@Override
	public String toString() {
		return new ToStringBuilder( this ).append( this.metadadosChaveFuncional )
											.append( this.valor )
											.toString();
	}

}
